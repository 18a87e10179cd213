package ads

/** One ad the player plays in an ad break. */
class Ad
