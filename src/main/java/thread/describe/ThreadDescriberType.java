package thread.describe;

import describe.Describer;

/**
 * Fixes the Describer type to Thread and adds no members of its own.
 */
public interface ThreadDescriberType extends Describer<Thread> {

}
