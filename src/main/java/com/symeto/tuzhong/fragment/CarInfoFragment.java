/*
 * Builds and edits one vehicle record held in a BasicInformationEntity. onCreateView inflates the
 * form. initViews creates the entity and wires each clickable row to onClick, and initPickers
 * fills three option pickers from AppState.colorType. A row click either launches the car-type or
 * city activity, whose answer lands in onActivityResult, or opens a picker, whose listener writes
 * the choice into both a view and basicInfo. fillFromCar preloads an existing car, and collectInfo
 * copies the typed fields into the same entity before returning it, so both need onCreateView to
 * have run first.
 */
package com.symeto.tuzhong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.ChooseCarTypeActivity;
import com.symeto.tuzhong.activity.CityActivity;
import com.symeto.tuzhong.entity.BasicInformationEntity;
import com.symeto.tuzhong.entity.CarMessageEntity;
import com.symeto.tuzhong.entity.ModelOptionList;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.view.pickerview.DatePicker;
import com.symeto.tuzhong.view.pickerview.OnTimeSelectListener;
import com.symeto.tuzhong.view.pickerview.OptionsPicker;
import com.symeto.tuzhong.view.pickerview.PickerType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CarInfoFragment extends Fragment implements  View.OnClickListener, OnTimeSelectListener{

	/**
	 * Request codes passed to startActivityForResult in onClick and matched again in
	 * onActivityResult; they only need to differ from each other.
	 */
	private static final int CAR_TYPE_REQUEST = 1;
	private static final int CITY_REQUEST = 2;

	private RelativeLayout carTypeRow;
	private RelativeLayout cityRow;
	private RelativeLayout dateRow;
	private RelativeLayout sellerRow;
	private RelativeLayout modelRow;
	private RelativeLayout gearRow;
	private RelativeLayout transmissionRow;
	private RelativeLayout useTypeRow;

	private TextView carNameText;
	private TextView cityText;
	private TextView dateText;
	private EditText colorEdit;
	/**
	 * Package-private, like transmissionEdit, useTypeEdit and basicInfo, so the picker listener
	 * classes in this package can write to them.
	 */
	TextView modelText;
	private EditText gasEdit;
	private EditText kilometerEdit;
	private EditText priceEdit;
	private EditText dealNumEdit;
	private EditText bidPriceEdit;
	EditText transmissionEdit;
	EditText useTypeEdit;
	private EditText remarksEdit;

	/**
	 * Created fresh in initViews each time the view is built, so earlier selections are dropped
	 * when the view is recreated.
	 */
	BasicInformationEntity basicInfo;

	private DatePicker datePicker;

	private OptionsPicker transmissionPicker, modelPicker, useTypePicker;
	/**
	 * Labels shown by the pickers. Their positions must match the AppState.colorType arrays they
	 * were copied from, because the listeners turn a picked position straight back into an index
	 * there.
	 */
	private ArrayList<String> transmissionOptions = new ArrayList<String>();
	private ArrayList<String> modelOptions = new ArrayList<String>();
	private ArrayList<String> useTypeOptions = new ArrayList<String>();

	private void initPickers(){
		transmissionPicker = new OptionsPicker(getActivity());
		useTypePicker = new OptionsPicker(getActivity());
		modelPicker = new OptionsPicker(getActivity());


		// These lists are fields that outlive the view, so they are emptied before refilling;
		// without this a second onCreateView would show every option twice.
		transmissionOptions.clear();
		useTypeOptions.clear();
		modelOptions.clear();
		// Only the transmission array is checked for null. When it is present, the use-type array
		// and the model list are read as well; when it is null, all three pickers get empty lists.
		if(AppState.colorType.getTransmission()!=null){
			for(String str : AppState.colorType.getTransmission()){
				transmissionOptions.add(str);
			}
			for(String str : AppState.colorType.getUsetype()){
				useTypeOptions.add(str);
			}
			for(ModelOptionList model : AppState.colorType.getModel()){
				modelOptions.add(model.getS_name());
			}

		}

		transmissionPicker.setOptions(transmissionOptions);
		// Each picker starts at position 0.
		transmissionPicker.setSelectOptions(0);
		transmissionPicker.setOnOptionsSelectListener(new TransmissionPickerListener(this));

		useTypePicker.setOptions(useTypeOptions);
		useTypePicker.setSelectOptions(0);
		useTypePicker.setOnOptionsSelectListener(new UseTypePickerListener(this));

		modelPicker.setOptions(modelOptions);
		modelPicker.setSelectOptions(0);
		modelPicker.setOnOptionsSelectListener(new ModelPickerListener(this));
	}

	private void initViews(View view){
		basicInfo = new BasicInformationEntity();
		carTypeRow = (RelativeLayout)view.findViewById(R.id.carinfo_car_type_row);
		cityRow = (RelativeLayout)view.findViewById(R.id.base_info_city_row);
		dateRow = (RelativeLayout)view.findViewById(R.id.carinfo_date_row);
		sellerRow = (RelativeLayout)view.findViewById(R.id.carinfo_seller_row);
		modelRow = (RelativeLayout)view.findViewById(R.id.carinfo_model_row);
		gearRow = (RelativeLayout)view.findViewById(R.id.carinfo_gear_row);
		transmissionRow = (RelativeLayout)view.findViewById(R.id.carinfo_transmission_row);
		useTypeRow = (RelativeLayout)view.findViewById(R.id.carinfo_use_type_row);

		carNameText = (TextView)view.findViewById(R.id.carinfo_car_type_text);
		cityText = (TextView)view.findViewById(R.id.base_info_city_text);
		dateText = (TextView)view.findViewById(R.id.carinfo_date_text);
		colorEdit = (EditText)view.findViewById(R.id.carinfo_color_edit);
		modelText = (TextView)view.findViewById(R.id.carinfo_model_text);
		gasEdit = (EditText)view.findViewById(R.id.carinfo_gas_edit);
		kilometerEdit = (EditText)view.findViewById(R.id.carinfo_kilometer_edit);
		priceEdit = (EditText)view.findViewById(R.id.carinfo_price_edit);
		dealNumEdit = (EditText)view.findViewById(R.id.carinfo_dealnum_edit);
		bidPriceEdit = (EditText)view.findViewById(R.id.carinfo_bidprice_edit);
		transmissionEdit = (EditText)view.findViewById(R.id.carinfo_transmission_edit);
		useTypeEdit = (EditText)view.findViewById(R.id.carinfo_use_type_edit);
		remarksEdit = (EditText)view.findViewById(R.id.carinfo_remarks_edit);

		// Year-month-day picker. Its choice arrives in onTimeSelect because this fragment is
		// registered as the listener.
		datePicker = new DatePicker(getActivity(), PickerType.YEAR_MONTH_DAY);
		datePicker.setOnTimeSelectListener(this);


		carTypeRow.setOnClickListener(this);
		cityRow.setOnClickListener(this);
		dateRow.setOnClickListener(this);
		sellerRow.setOnClickListener(this);
		modelRow.setOnClickListener(this);
		gearRow.setOnClickListener(this);
		transmissionRow.setOnClickListener(this);
		useTypeRow.setOnClickListener(this);

	}

	/**
	 * Copies the eight free-text fields into basicInfo and returns that same object. Car type,
	 * city, model, transmission and use type are not read here; they reach basicInfo only through
	 * onActivityResult, the picker listeners or fillFromCar.
	 */
	public BasicInformationEntity collectInfo(){

		basicInfo.setOnbrandtime(dateText.getText().toString());
		basicInfo.setKilometer(kilometerEdit.getText().toString());
		basicInfo.setFprice(priceEdit.getText().toString());
		basicInfo.setDealnum(dealNumEdit.getText().toString());
		basicInfo.setBidprice(bidPriceEdit.getText().toString());
		basicInfo.setColor(colorEdit.getText().toString());
		basicInfo.setGas(gasEdit.getText().toString());
		basicInfo.setP_remarks(remarksEdit.getText().toString());

		return basicInfo;

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent, so the layout root's layout parameters are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.layout_car_info,null);
		initViews(view);
		initPickers();
		return view;
	}

	/**
	 * Finds the model whose s_id equals pid parsed as an int and returns its s_name; for example
	 * "7" matches the entry with s_id 7. When nothing matches it returns a fixed prompt string,
	 * and a pid that is not a decimal integer makes parseInt throw.
	 */
	public String getModelName(String pid){
		for(ModelOptionList model : AppState.colorType.getModel()){
			if(Integer.parseInt(pid)==model.getS_id()){
				return model.getS_name();
			}
		}

		return "请选择";

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// resultCode is not checked; only whether data came back decides between storing the
		// choice and showing a toast.
		switch(requestCode){
		case CAR_TYPE_REQUEST:
			String carName;
			if(data!=null){
				carName = data.getExtras().getString("SubSearchCarName");
				// Bundle.getInt yields 0 for a missing key, so an absent id is stored as "0"; ids
				// are kept as strings in the entity.
				basicInfo.setBrandid(data.getExtras().getInt("SubCarId")+"");
				basicInfo.setSeriesid(data.getExtras().getInt("secondCarId")+"");
				basicInfo.setStylesid(data.getExtras().getInt("carNameId")+"");
				carNameText.setText(carName);
				basicInfo.setCarname(carName);
			}else{
				Toast.makeText(getActivity(), "您没有选择车型", Toast.LENGTH_SHORT).show();
			}
			break;
		case CITY_REQUEST:
			String cityName;
			if(data!=null){
				// Only the province and city ids go into basicInfo; the city name is shown in
				// cityText but not stored.
				cityName = data.getExtras().getString("subSearchCityName");
				int provinceId = data.getExtras().getInt("provinceId");
				int cityid = data.getExtras().getInt("cityid");

				basicInfo.setProvinceid(provinceId+"");
				basicInfo.setCityid(cityid+"");
				cityText.setText(cityName);
			}else{
				Toast.makeText(getActivity(), "您没有选择城市", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}



	/**
	 * Writes every field of the car into basicInfo first, then mirrors the same values into the
	 * views, so collectInfo later reads them back unchanged unless the user edits them. cityText
	 * shows the car's city name while basicInfo keeps the province and city ids.
	 */
	public void fillFromCar(CarMessageEntity car){
		basicInfo.setPid(car.getPid());
		basicInfo.setBrandid(car.getP_brand());
		basicInfo.setSeriesid(car.getP_subbrand());
		basicInfo.setStylesid(car.getP_subsubbrand());
		basicInfo.setCarname(car.getP_allname());
		basicInfo.setCartype(car.getP_model());
		basicInfo.setProvinceid(car.getAid());
		basicInfo.setCityid(car.getCid());
		basicInfo.setColor(car.getP_color());
		basicInfo.setDealnum(car.getP_transfernum());
		basicInfo.setFprice(car.getP_price());
		basicInfo.setKilometer(car.getP_kilometre());
		basicInfo.setGas(car.getP_gas());
		basicInfo.setOnbrandtime(car.getP_ontime());
		basicInfo.setBidprice(car.getP_bidprice());
		basicInfo.setTransmission(car.getP_transmission());
		basicInfo.setUsetype(car.getP_usetype());
		basicInfo.setP_remarks(car.getP_remarks());

		carNameText.setText(car.getP_allname());
		cityText.setText(car.getCity());
		dateText.setText(car.getP_ontime());
		colorEdit.setText(car.getP_color());
		// The car's model id is turned back into a display name; a non-numeric id throws inside
		// getModelName.
		modelText.setText(this.getModelName(car.getP_model()));
		gasEdit.setText(car.getP_gas());
		kilometerEdit.setText(car.getP_kilometre());
		priceEdit.setText(car.getP_price());
		dealNumEdit.setText(car.getP_transfernum());
		bidPriceEdit.setText(car.getP_bidprice());
		transmissionEdit.setText(car.getP_transmission());
		useTypeEdit.setText(car.getP_usetype());
		remarksEdit.setText(car.getP_remarks());
	}

	@Override
	public void onTimeSelect(Date date) {
		String time = date.getTime()/1000 +"";
		// Shows the date as zero-padded year-month-day; collectInfo later reads this text back as
		// the on-brand time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		dateText.setText(sdf.format(date));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.carinfo_car_type_row:
			startActivityForResult(new Intent(getActivity(), ChooseCarTypeActivity.class), CAR_TYPE_REQUEST);
			break;
		case R.id.base_info_city_row:
			startActivityForResult(new Intent(getActivity(), CityActivity.class), CITY_REQUEST);
			break;
		case R.id.carinfo_date_row:
			// The picker opens on the current date.
			datePicker.show(dateRow, Gravity.BOTTOM , 0, 0, new Date());

			break;
		case R.id.carinfo_model_row:
			modelPicker.showAtLocation(modelRow, Gravity.BOTTOM , 0, 0);
			break;
		case R.id.carinfo_transmission_row:
			transmissionPicker.showAtLocation(transmissionRow, Gravity.BOTTOM , 0, 0);
			break;
		case R.id.carinfo_use_type_row:
			useTypePicker.showAtLocation(useTypeRow, Gravity.BOTTOM , 0, 0);
			break;
		}
	}

}
