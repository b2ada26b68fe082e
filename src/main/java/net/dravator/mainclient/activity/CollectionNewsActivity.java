/*
 * Lists the user's saved news items and lets them be deleted in edit mode. CollectionNewsAction
 * handles both operations: findByAllNews reloads the whole list on each resume, and del removes
 * one item when the adapter's delete callback fires. One shared listener tells the results apart
 * by getDoType, where 2 means a delete. The row index of a pending delete is kept in the position
 * field, so the listener can drop that row once the delete reports true. The right title button
 * toggles edit mode, and back leaves edit mode before leaving the screen.
 */
package net.dravator.mainclient.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyraren.action.BaseAction;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.CollectionNewsAction;
import net.dravator.mainclient.adapter.CollectionAdapter;
import net.dravator.mainclient.entity.CollectionNewsModel;

public class CollectionNewsActivity extends BaseActivity {

	private CollectionAdapter collectionAdapter;

	private ListView listView;

	private CollectionNewsAction collectionNewsAction;

	private ImageView ivCollectionNull;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection_news_activity);
		showAllButton("\u6211\u7684\u6536\u85cf", R.drawable.white_back_click,
				R.drawable.collection_edit_click);
		initWidget();
		// Runs after initWidget because listView is only assigned there.
		initGestureEvent(listView, this);
	}

	public void initWidget() {

		ivCollectionNull = (ImageView) findViewById(R.id.ivCollectionNull);
		ivCollectionNull.setImageResource(R.drawable.collection_null_bg);

		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CollectionNewsModel collection = collectionAdapter
						.getItem(position);
				Bundle bundle = new Bundle();
				// The detail screen receives the stored news id and newsType, with type fixed at 2
				// and action "newsdetail".
				bundle.putString("id", collection.getNewsId());
				bundle.putString("title", "\u8be6\u60c5");
				bundle.putInt("type", 2);
				bundle.putString("action", "newsdetail");
				bundle.putString("newsType", collection.getNewsType());
				NewsDetailActivity.launcher(CollectionNewsActivity.this,
						NewsDetailActivity.class, bundle);
			}
		});
		collectionAdapter = new CollectionAdapter(this);
		listView.setAdapter(collectionAdapter);

		collectionNewsAction = new CollectionNewsAction(this);
		collectionNewsAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				Object object = collectionNewsAction.getData();
				// A null result from a load hides both the empty image and the edit button; a
				// null result from a delete leaves them as they are.
				if (object == null) {
					if (collectionNewsAction.getDoType() != 2) {
						ivCollectionNull.setVisibility(View.GONE);
						btnRight.setVisibility(View.GONE);
					}
				} else {
					// 2 为删除操作的结果
					if (collectionNewsAction.getDoType() == 2) {
						// A delete result is a Boolean, and the row at position is removed only
						// when it is true. Visibility then follows the remaining entries. For
						// example, deleting the last of one item leaves size 0, so the empty image
						// appears and the edit button hides.
						boolean flag = (Boolean) object;
						if (flag) {
							collectionAdapter.removeItem(position);
						}
						ArrayList<CollectionNewsModel> entities = collectionAdapter
								.getNewsEntities();
						if (entities == null || entities.size() <= 0) {
							ivCollectionNull.setVisibility(View.VISIBLE);
							btnRight.setVisibility(View.GONE);
						} else {
							ivCollectionNull.setVisibility(View.GONE);
							btnRight.setVisibility(View.VISIBLE);
							// Invalidating and re-attaching the adapter forces the list to redraw
							// after the removal.
							collectionAdapter.notifyDataSetInvalidated();
							listView.setAdapter(collectionAdapter);
						}
					} else {
						ArrayList<CollectionNewsModel> collectionNewsEntities = (ArrayList<CollectionNewsModel>) object;
						// The adapter is cleared before filling, so a load that returns an empty
						// list leaves no old rows behind the empty image.
						collectionAdapter.clear();
						if (collectionNewsEntities != null
								&& collectionNewsEntities.size() > 0) {
							// 正常数据
							collectionAdapter
									.setNewsEntities(collectionNewsEntities);
							ivCollectionNull.setVisibility(View.GONE);
							btnRight.setVisibility(View.VISIBLE);
						} else {
							ivCollectionNull.setVisibility(View.VISIBLE);
							btnRight.setVisibility(View.GONE);
						}
					}
				}
			}
		});

		collectionAdapter
				.setOnItemClickCallBack(new CollectionAdapter.IOnItemClickCallBack() {

					@Override
					public void del(CollectionNewsModel collectionNewsEntity,
							int item) {
						// Records the row before starting the delete, because onPostExecute has no
						// other way to know which row to remove.
						position = item;
						collectionNewsAction.del(collectionNewsEntity
								.getNewsId(), collectionNewsEntity.getNewsType());
					}
				});
	}

	/**
	 * Starts at -1 and is set only by the delete callback, just before each del request.
	 */
	private int position = -1;

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one right after onCreate, so the list is
		// always reloaded from the action.
		collectionNewsAction.findByAllNews();
	}

	@Override
	public void onClickRight() {
		super.onClickRight();
		// Toggles edit mode first, then sets the button image to match the new state: a finish
		// image while editing, an edit image otherwise.
		collectionAdapter.edit();
		if (collectionAdapter.isEdit()) {
			btnRight.setBackgroundResource(R.drawable.edit_finish_click);
		} else {
			btnRight.setBackgroundResource(R.drawable.collection_edit_click);
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// While editing a non-empty list, back only leaves edit mode and returns true to consume
		// the key. In every other case the base class handles back.
		if (collectionAdapter.isEdit()
				&& collectionAdapter.getNewsEntities().size() > 0) {
			collectionAdapter.edit();
			btnRight.setBackgroundResource(R.drawable.collection_edit_click);
			return true;
		}
		return super.onKeyBack(keyCode, event);
	}
}
