package kd.bos.exception;

/** Stand-in for the platform's exception. */
public class KDException extends RuntimeException {
}
