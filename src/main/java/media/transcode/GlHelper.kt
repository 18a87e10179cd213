/*
 * Wraps shader compilation, program linking and error checks for the GL renderers. Errors are
 * logged rather than thrown, so a caller learns of a failed link only from the returned 0.
 */
package media.transcode

import android.opengl.GLES20
import android.opengl.GLU
import logging.Logger

public object GlHelper {
  public fun checkGlError(msg: String) {
    // glGetError returns and clears one recorded error flag per call, so only the first pending
    // error is reported here.
    val error = GLES20.glGetError()
    if (error == GLES20.GL_NO_ERROR) return
    if (Logger.isEnabled()) Logger.e(TAG, "$msg ($error): ${GLU.gluErrorString(error)}")
  }

  public fun createProgram(vertexSource: String, fragmentSource: String): Int {
    val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource)
    val fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)

    val program = GLES20.glCreateProgram()
    checkGlError("createProgram")
    GLES20.glAttachShader(program, vertexShader)
    checkGlError("attach vertex shader")
    GLES20.glAttachShader(program, fragmentShader)
    checkGlError("attach fragment shader")
    GLES20.glLinkProgram(program)

    val linkStatus = IntArray(1)
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
    // A failed link deletes the program and returns 0, a value GL never uses as a program name.
    if (linkStatus[0] != GLES20.GL_TRUE) {
      if (Logger.isEnabled()) Logger.e(TAG, "Could not link program: ${GLES20.glGetProgramInfoLog(program)}")
      GLES20.glDeleteProgram(program)
      return 0
    }

    return program
  }

  public fun compileShader(type: Int, source: String): Int {
    return GLES20.glCreateShader(type).also { shader ->
      GLES20.glShaderSource(shader, source)
      GLES20.glCompileShader(shader)
      val compileStatus = IntArray(1)
      GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
      // A failed compile logs the shader's info log, and the shader is then deleted.
      if (compileStatus[0] == GLES20.GL_FALSE) {
        if (Logger.isEnabled()) Logger.e(TAG, "Could not compile shader $type: ${GLES20.glGetShaderInfoLog(shader)}")
        GLES20.glDeleteShader(shader)
      }
    }
  }

  private const val TAG = "GLHELPER"
}
