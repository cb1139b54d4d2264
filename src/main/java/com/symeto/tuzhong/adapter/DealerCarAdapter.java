/*
 * Lists a dealer's cars (DealerMainCar entries) in rows of the dealer_car_list_item layout, with
 * name, price, registration year, mileage, city, a bordered photo and a check icon. getView builds
 * a DealerCarViewHolder for a new row or reuses the tagged one for a recycled row. It then fills
 * every field from the entry at that position and stores the holder as the row's tag on every
 * call.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.DealerMainMessage;
import com.symeto.tuzhong.image.ImageOptions;
import com.symeto.tuzhong.view.borderimage.BorderImage;

import java.util.List;

public class DealerCarAdapter extends BaseAdapter {

    private List<DealerMainMessage.DealerMainCar> dealerCars;
    private Context context;
    /**
     * Resolved from R.color.grey once in the constructor and applied to each photo border.
     */
    private int borderColour = 0;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public DealerCarAdapter(Context context,
            List<DealerMainMessage.DealerMainCar> dealerCars) {
        this.context = context;
        this.dealerCars = dealerCars;
        displayOptions = ImageOptions.getOptions();
        borderColour = context.getResources().getColor(R.color.grey);
    }

    @Override
    public int getCount() {
        return dealerCars.size();
    }

    @Override
    public Object getItem(int position) {
        return dealerCars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup v2) {
        View view = v;
        DealerCarViewHolder holder = null;
        // Widgets are looked up only for new rows; the tag set at the end of this method lets
        // recycled rows skip the lookup.
        if (view == null) {
            view = View.inflate(context, R.layout.dealer_car_list_item,
                    null);
            holder = new DealerCarViewHolder(this);
            holder.nameView = (TextView) view
                    .findViewById(R.id.dealer_car_name_text_view);
            holder.priceView = (TextView) view
                    .findViewById(R.id.dealer_car_price_text_view);
            holder.regdateView = (TextView) view
                    .findViewById(R.id.dealer_car_regdate_text_view);
            holder.kilometreView = (TextView) view
                    .findViewById(R.id.dealer_car_kilometre_text_view);
            holder.cityView = (TextView) view
                    .findViewById(R.id.dealer_car_city_text_view);
            holder.checkedIcon = (ImageView) view
                    .findViewById(R.id.dealer_car_check_icon);
            holder.avatarView = (BorderImage) view
                    .findViewById(R.id.dealer_car_avatar_image_view);
        } else {
            holder = (DealerCarViewHolder) view.getTag();
        }
        holder.nameView.setText(dealerCars.get(position).getCarname());
        // There is no zero check here, so a price of "8.8" reads "￥ 8.8万"; the next line appends
        // "年" to the registration value.
        holder.priceView.setText("￥ " + dealerCars.get(position).getPrice()
                + "万");
        holder.regdateView.setText(dealerCars.get(position).getRegdate() + "年");
        // getKilometre must be non-null because equals is called on it; "0.00" shows "暂无", and
        // "3.5" shows "3.5万公里".
        if (dealerCars.get(position).getKilometre().equals("0.00")) {
            holder.kilometreView.setText("暂无");
        } else {
            holder.kilometreView.setText(dealerCars.get(position).getKilometre()
                    + "万公里");
        }
        holder.cityView.setText(dealerCars.get(position).getCity());

        holder.avatarView.setColour(borderColour);
        holder.avatarView.setBorderWidth(2);
        imageLoader.displayImage(dealerCars.get(position).getMainpic(),
                holder.avatarView, displayOptions);
        // getIscheck must be non-null and is compared with the text "1"; any other value hides the
        // icon with GONE.
        if (dealerCars.get(position).getIscheck().equals("1")) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
        // Set on every call, not only for new rows, so each row carries the holder that filled it.
        view.setTag(holder);
        return view;
    }
}
