package kd.bos.entity.validate;

/** Stand-in for the platform's error levels. */
public enum ErrorLevel {
    Error
}
