/*
 * Header that shows up to three recently used city names and reports the tapped name to one
 * CityClickListener. bindCities fills the three text views from a list. refreshCities rereads that
 * list from AppCacheUtils.getUsedCities and binds it again.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;

public class LatelyCityHeadView extends RelativeLayout  implements View.OnClickListener {

    private CityClickListener onItemClick;
    private Context context;

    /**
     * Slots in display order: the last list entry goes to currentCity, the one before it to
     * secondCity, and the one before that to thirdCity.
     */
    TextView currentCity;
    TextView secondCity;
    TextView thirdCity;
    public LatelyCityHeadView(Context context) {
        this(context,null);
    }

    public LatelyCityHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LatelyCityHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.lately_city_head,this,true);
        currentCity = view.findViewById(R.id.tv_latelyCurrentCity);
        secondCity = view.findViewById(R.id.tv_latelyCitySecond);
        thirdCity = view.findViewById(R.id.tv_latelyCityThird);
        currentCity.setOnClickListener(this);
        secondCity.setOnClickListener(this);
        thirdCity.setOnClickListener(this);
    }

    /**
     * 绑定数据
     * @param citis
     */
    public void bindCities(List<String> citis){
        // A null or empty list hides the whole header.
        if (null != citis && citis.size() > 0){
            setVisibility(VISIBLE);
            // All three slots are hidden first, so a slot shown by an earlier, longer list does
            // not keep stale text visible.
            currentCity.setVisibility(GONE);
            secondCity.setVisibility(GONE);
            thirdCity.setVisibility(GONE);
            if (citis.size() <= 3){
                // Example: with [A, B], currentCity shows B and secondCity shows A, while
                // thirdCity stays hidden.
                switch (citis.size()){
                    case 1:
                        currentCity.setVisibility(VISIBLE);
                        currentCity.setText(citis.get(0));
                        break;
                    case 2:
                        currentCity.setVisibility(VISIBLE);
                        secondCity.setVisibility(VISIBLE);
                        currentCity.setText(citis.get(1));
                        secondCity.setText(citis.get(0));
                        break;
                    case 3:
                        currentCity.setVisibility(VISIBLE);
                        secondCity.setVisibility(VISIBLE);
                        thirdCity.setVisibility(VISIBLE);

                        currentCity.setText(citis.get(2));
                        secondCity.setText(citis.get(1));
                        thirdCity.setText(citis.get(0));
                        break;
                }
            }else {
                currentCity.setVisibility(VISIBLE);
                secondCity.setVisibility(VISIBLE);
                thirdCity.setVisibility(VISIBLE);

                // Example: with [A, B, C, D, E], the slots show E, D and C; entries before the
                // last three are not shown.
                currentCity.setText(citis.get(citis.size()-1));
                secondCity.setText(citis.get(citis.size()-2));
                thirdCity.setText(citis.get(citis.size()-3));
            }

        }else {
            setVisibility(GONE);
        }
    }

    public void refreshCities(){
        // The list is reread on every call, so call this after the used-cities cache changes.
        bindCities(AppCacheUtils.getUsedCities(context));
    }


    public CityClickListener getOnItemClick() {
        return onItemClick;
    }

    @Override
    public void onClick(View v) {
        // The name sent to the listener is read back from the tapped view's text, so it is exactly
        // what bindCities put there.
        if (v.getId() == R.id.tv_latelyCurrentCity
                || v.getId() == R.id.tv_latelyCitySecond
                || v.getId() == R.id.tv_latelyCityThird){
            if (onItemClick != null)
                onItemClick.onCityClick(((TextView)v).getText().toString());
        }
    }

    public void setOnItemClick(CityClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface CityClickListener{
        void onCityClick(String name);
    }
}
