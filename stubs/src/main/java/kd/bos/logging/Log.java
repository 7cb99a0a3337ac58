package kd.bos.logging;

/** Stand-in for the host platform's log: prints each line, filling each {} with the next arg. */
public class Log {

    private final String name;

    Log(String name) {
        this.name = name;
    }

    public void info(String message, Object... args) {
        for (Object arg : args) {
            message = message.replaceFirst("\\{}", java.util.regex.Matcher.quoteReplacement(String.valueOf(arg)));
        }
        System.out.println("[INFO] " + name + " - " + message);
    }
}
