package kd.bos.logging;

/** Stand-in for the platform's log: prints each line, each {} filled with the next arg. */
public class Log {

    private final String name;

    Log(String name) {
        this.name = name;
    }

    public void info(String message, Object... args) {
        System.out.println("[INFO] " + name + " - " + (args.length == 0 ? message : String.format(message.replace("{}", "%s"), args)));
    }
}
