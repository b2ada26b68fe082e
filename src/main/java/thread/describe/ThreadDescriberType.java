package thread.describe;

import com.elvishew.xlog.formatter.Formatter;

/**
 * Narrows the XLog Formatter contract to Thread values and adds no members.
 */
public interface ThreadDescriberType extends Formatter<Thread> {

}
