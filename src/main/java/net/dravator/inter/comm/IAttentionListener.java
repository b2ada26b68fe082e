/*
 * Callbacks for attention, column and into_Xhjj actions on a lattice item.
 */
package net.dravator.inter.comm;

public interface IAttentionListener {

	void attention(String latticeId, String actionId, int pos);

	void column(String latticeId, String actionId);
	
	void into_Xhjj();

}
