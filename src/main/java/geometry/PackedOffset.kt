package geometry

/** An offset whose two coordinates are packed into one long. */
class PackedOffset(val packedValue: Long)
