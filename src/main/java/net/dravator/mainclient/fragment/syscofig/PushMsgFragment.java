/*
 * Lists push messages page by page and opens the matching news screen when a row is tapped. The
 * callbacks share paramters. onActivityCreatedCallBack creates it along with the adapter, so it
 * must run before doInbackgroundCallBack. That method sets the current page on paramters, fetches
 * the page and hands the rows to baseAction. onItemClickCallBack maps the tapped entry onto a
 * NewsEntity and passes it to NewsSkipUtils.
 */
package net.dravator.mainclient.fragment.syscofig;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.mainclient.adapter.sysconfig.PushMsgAdapter;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.PushMsgChildEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.util.business.CheckSubNewsType;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.Sysconfig.ConfigResponse;

public class PushMsgFragment extends BaseListFragment
{
	/**
	 * Built once with paging on and common arguments off. Only the page number changes between
	 * requests.
	 */
	private BaseRequestParamters paramters;

	@Override
	public void onActivityCreatedCallBack() {

		appAdapter = new PushMsgAdapter(getActivity());
		paramters = new BaseRequestParamters("push/pushList");
		paramters.setPage(true);
		paramters.setAddCommArgs(false);
	}

	@Override
	public void doInbackgroundCallBack() {
		// The page number is read from baseAction before every fetch, so each request asks for the
		// page the list currently expects.
		paramters.setPn(baseAction.getCurrentPage());
		ResultModelList<PushMsgChildEntity> resultModel = new ConfigResponse()
				.getPushMsgList(paramters);
		if (resultModel != null) {
			// hasMoreDatas is turned into text by concatenation, so true becomes "true".
			setHasMore(resultModel.hasMoreDatas() + "");
			baseAction.update(resultModel.getData());
		} else {
			// A null result is still passed on, so the list gets an update even when the request
			// returns nothing.
			baseAction.update(null);
		}

	}

	@Override
	public void onPreExecuteCallBack() {

	}

	@Override
	protected String getColumnName() {
		return "消息中心";
	}

	@Override
	public View getHeadview() {
		return null;
	}

	@Override
	public ArrayList<Object> doHandelData(Object object) {
		if (object != null) {
			return (ArrayList<Object>) object;
		}

		return null;
	}

	@Override
	public void onItemClickCallBack(AdapterView parent, View view, int position,
			long id)
	{
		try
		{
			// list position is offset by one for the pull-to-refresh header
			final PushMsgChildEntity pushMsgChildEntity = (PushMsgChildEntity)appAdapter.getItem(position-1);
			if(pushMsgChildEntity != null)
			{
				NewsEntity newsEntity = new NewsEntity();
				newsEntity.setNewstype(pushMsgChildEntity.getType());
				// relid is set only for subject types, while id always takes docId.
				if (CheckSubNewsType.getInstanse().isSubject(pushMsgChildEntity.getType())) {
					newsEntity.setRelid(pushMsgChildEntity.getDocId());
				}
				newsEntity.setId(pushMsgChildEntity.getDocId());
				newsEntity.setLinkurl(pushMsgChildEntity.getLinkurl());
				newsEntity.setShowtype(pushMsgChildEntity.getShowtype());

				// For type "1103", docId is used as the link URL and opentype is copied over. The
				// null check comes first so equals is never called on null.
				if(newsEntity.getNewstype()!=null&&newsEntity.getNewstype().equals("1103")){
					newsEntity.setLinkurl(pushMsgChildEntity.getDocId());
					newsEntity.setOpentype(pushMsgChildEntity.getOpentype());
				}
				LogXhs.i("MsgFragment","docId--newsType--Showtype:"+pushMsgChildEntity.getDocId()+";"+pushMsgChildEntity.getType()+";"+pushMsgChildEntity.getShowtype());
				NewsSkipUtils.skipNews(getActivity(), newsEntity);
			}
		}
		catch (Exception e)
		{
			// Any exception from the lookup, the cast or the navigation is logged, and the tap is
			// ignored.
			Log.e("MsgFragment", "failed to open push message at position " + position, e);
		}

	}

}
