// Stand-in for the maker's base library (com.vyom.athena.base), which no registry serves.
package com.vyom.athena.base.exception;

public class TransportException extends Exception {

  public TransportException(String message) {
    super(message);
  }

  public TransportException(String message, Throwable cause) {
    super(message, cause);
  }
}
