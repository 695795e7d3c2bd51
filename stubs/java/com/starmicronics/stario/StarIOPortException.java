// Stand-in for the StarIO printer SDK (com.starmicronics.stario, not served): the checked exception
// that opening, searching and writing a printer port throw.
package com.starmicronics.stario;

public class StarIOPortException extends Exception {

    public StarIOPortException(String message, Throwable cause) {
        super(message, cause);
    }
}
