/*
 * Supplies rows of car pictures with name, plate and frame number from a list of GetCarMesage
 * entries, extending a_2. getView reuses a CarImageHolder stored as the row's tag and fills it
 * from the entry at the position. It then attaches fresh CarImageClickListener objects to the
 * details, up and down views, so taps reach itemListener or optionListener. setCars swaps the list
 * and asks the list view to redraw. Both listeners must be set before any tap, because the click
 * listener reads them directly.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.e.a.a_2;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.GetCarMesage;
import com.symeto.tuzhong.util.DisplayOptionsFactory;

import java.util.List;

public class CarImageListAdapter extends a_2 {
    /**
     * Read by CarImageClickListener when the details view is tapped; set through setItemListener.
     */
    public OnCarImageItemListener itemListener;
    /**
     * Read by CarImageClickListener for the up view (option 1) and the down view (option 2); set
     * through setOptionListener.
     */
    public OnCarImageOptionListener optionListener;
    /**
     * Shared image loader instance, used with options to load each row's main picture into its
     * ImageView.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private List<GetCarMesage> cars;
    private Context context;
    protected DisplayImageOptions options;

    public CarImageListAdapter(Context context, List<GetCarMesage> cars) {
        super(context);
        this.context = context;
        this.cars = cars;
        options = DisplayOptionsFactory.buildDisplayOptions();
    }

    /**
     * Returns the same item layout whatever section is passed.
     */
    @Override
    public int a(int section) {
        return R.layout.item_car_image;
    }

    /**
     * Returns 0 whatever section is passed.
     */
    @Override
    public int b(int section) {
        return 0;
    }

    /**
     * Returns the same section layout whatever section is passed.
     */
    @Override
    public int c(int section) {
        return R.layout.section_car;
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public Object getItem(int position) {
        return cars.get(position);
    }

    public void setOptionListener(OnCarImageOptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public void setItemListener(OnCarImageItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The position itself serves as the id, so an id no longer names the same car once the list is
     * replaced or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * The image loader starts the picture load into the holder's ImageView with the shared display
     * options, while the three text fields are set at once from the same entry.
     */
    private void bindHolder(CarImageHolder carListHolder, int position) {
	    imageLoader.displayImage(cars.get(position).getMainpic(),carListHolder.imageView,options);
        carListHolder.nameView.setText(cars.get(position).getCarname());
        carListHolder.plateView.setText(cars.get(position).getPlatenumber());
        carListHolder.frameView.setText(cars.get(position).getFramenumber());
    }
    
    /**
     * Keeps the given list reference as is, then notifies observers so getCount and getView are
     * queried again against the new list.
     */
    public void setCars(List<GetCarMesage> cars){
    	this.cars = cars;
    	this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarImageHolder carImageHolder;
        // A null convertView means there is no recycled row, so a holder is built, every child
        // view is looked up once and the holder is stored as the tag for the else branch to
        // recover.
        if (convertView == null) {
            carImageHolder = new CarImageHolder(this);
            convertView = e(position);
            carImageHolder.imageView = (ImageView) convertView.findViewById(R.id.car_image);
            carImageHolder.nameView = (TextView) convertView.findViewById(R.id.image_car_name);
            carImageHolder.plateView = (TextView) convertView.findViewById(R.id.car_plate);
            carImageHolder.frameView = (TextView) convertView.findViewById(R.id.car_frame);
            carImageHolder.detailView = (TextView) convertView.findViewById(R.id.car_options);
            carImageHolder.upButton = (TextView) convertView.findViewById(R.id.car_up);
            carImageHolder.downButton = (TextView) convertView.findViewById(R.id.car_down);
            convertView.setTag(carImageHolder);
        } else {
            carImageHolder = (CarImageHolder) convertView.getTag();
        }
        
        // Binding runs on both paths so a recycled row never keeps the previous entry's text or
        // picture.
        bindHolder(carImageHolder, position);
        
        // New listeners are attached on every call because a recycled row's old listeners still
        // carry the position of the entry it showed before.
        carImageHolder.detailView.setOnClickListener(new CarImageClickListener(this, position));
        carImageHolder.upButton.setOnClickListener(new CarImageClickListener(this,position));
        carImageHolder.downButton.setOnClickListener(new CarImageClickListener(this,position));
        return convertView;
    }
}
