/*
 * Checked exception built from a message and a wrapped cause.
 */
package app.errors3;

public final class LoadException extends Exception {
   public LoadException(String message, Throwable cause) {
      super(message, cause);
   }
}
