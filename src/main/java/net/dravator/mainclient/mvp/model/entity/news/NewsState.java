/*
 * Reports success only when state equals 1; any other value fails.
 */
package net.dravator.mainclient.mvp.model.entity.news;

public class NewsState {

	int state; // 1 为成功

	public boolean isSuccessful() {
		return state == 1;
	}


}
