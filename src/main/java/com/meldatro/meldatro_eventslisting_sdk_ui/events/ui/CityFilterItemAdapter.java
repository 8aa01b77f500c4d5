/*
 * Turns a list of city entries into list rows, each showing a city name and sending taps on that
 * name to a fragment-supplied listener. The adapter keeps its own reference to the list it hands
 * to the superclass, so the row count and the row data come from that one list. Inflated rows are
 * reused through a holder stored in each row's tag.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.meldatro.meldatro_eventslisting_sdk.events.dto.CityNamesResponseDto;
import com.meldatro.meldatro_eventslisting_sdk_ui.R;

import java.util.List;

public class CityFilterItemAdapter extends ArrayAdapter<CityNamesResponseDto.Cities> {

    private List<CityNamesResponseDto.Cities> mCityNamesResponseDtoList;

    CollectionEventFragment.CityNameClickListener mFragmentListener;

    public CityFilterItemAdapter(Context context, int resource, List<CityNamesResponseDto.Cities> cityNamesResponseDtoList, CollectionEventFragment.CityNameClickListener fragmentListener) {
        super(context, resource, cityNamesResponseDtoList);
        mCityNamesResponseDtoList = cityNamesResponseDtoList;
        mFragmentListener = fragmentListener;
    }

    @Override
    public int getCount() {
        // The count is read from the list reference held here, not from the superclass, so it
        // always matches the list that getView indexes.
        return mCityNamesResponseDtoList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder mViewHolder = null;
        final CityNamesResponseDto.Cities cities = mCityNamesResponseDtoList.get(position);
        // A recycled row already carries its holder in its tag, so inflation and the view lookup
        // happen only for brand-new rows.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            LayoutInflater vi = LayoutInflater.from(parent.getContext());
            rowView = vi.inflate(R.layout.popup_window_item_layout, parent, false);
            mViewHolder.mCityName = (TextView) rowView.findViewById(R.id.city_name);
            rowView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) rowView.getTag();
        }

        mViewHolder.mCityName.setText(cities.cityName);
        // A fresh listener is set on every bind so that a reused row reports the city now at this
        // position, not the one it showed before; only the name text, not the whole row, is
        // clickable.
        mViewHolder.mCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragmentListener.onCityNameClickListener(cities.cityName);
            }
        });

        return rowView;
    }

    public class ViewHolder {
        private TextView mCityName;
    }
}
