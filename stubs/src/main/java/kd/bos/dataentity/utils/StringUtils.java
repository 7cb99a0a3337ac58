package kd.bos.dataentity.utils;

/** Stand-in for the platform's second string helper class; the same helpers. */
public class StringUtils extends kd.bos.util.StringUtils {
}
