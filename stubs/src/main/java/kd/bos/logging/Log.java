// Stand-in for the host platform.
package kd.bos.logging;

public class Log {
    public void info(String message, Object... args) {
        // Prints to standard output, unlike the platform logger.
        System.out.println("INFO " + String.format(message.replace("{}", "%s"), args));
    }
}
