/*
 * Generic callback contract: the caller hands one result of type T to onResult.
 */
package net.dravator.mainclient.util.blur;

public interface IResult<T> {
	public void onResult(T obj);
}
