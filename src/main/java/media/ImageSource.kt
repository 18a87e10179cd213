package media

/**
 * How the attachments screens treat the picked images. With [gifSupport] GIFs are passed on as
 * they are, so the editor offers no tools for them.
 */
class ImageSource(val gifSupport: Boolean)
