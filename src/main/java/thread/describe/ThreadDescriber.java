package thread.describe;

/**
 * Formats a thread as "Thread: " plus its name, for example "Thread: main".
 */
public class ThreadDescriber implements ThreadDescriberType {

    @Override
    public String format(Thread thread) {
        return "Thread: " + thread.getName();
    }
}
