/*
 * Price-range filter with two text inputs and five preset buttons. Each preset fills both inputs
 * with its bounds, marks itself selected and resets the other four to the default background and
 * dark text. The clean button clears the inputs and resets all five. getPriceRange reads whatever
 * the inputs hold, so typed values and presets are read the same way. setPrices works before or
 * after the views exist: values are kept in fields for initViews, or written straight into inputs
 * that already exist.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;

public class PriceFilterFragment extends BaseFragment {
  /**
   * Tapping this area hides the soft keyboard.
   */
  private RelativeLayout priceRangeLayout;

  private EditText lowPriceInput;
  private EditText highPriceInput;
  private Button cleanButton;
  private Button price0To199Button;
  private Button price200To399Button;
  private Button price400To599Button;
  private Button price600To999Button;
  private Button price1000Button;

  /**
   * Pending values from setPrices, applied when initViews finds the inputs; null leaves an input
   * with its layout text.
   */
  private String lowPrice;
  private String highPrice;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_category_price_filter, container, false);
    initViews(view);
    initListeners();
    initData();
    return view;
  }

  public void initViews(View v) {
    priceRangeLayout = (RelativeLayout) v.findViewById(R.id.price_range_layout);
    lowPriceInput = (EditText) v.findViewById(R.id.price_low);
    // Applies a value that setPrices stored before the view was created.
    if (lowPrice != null) lowPriceInput.setText(lowPrice);
    highPriceInput = (EditText) v.findViewById(R.id.price_hight);
    if (highPrice != null) highPriceInput.setText(highPrice);
    cleanButton = (Button) v.findViewById(R.id.price_clean);
    price0To199Button = (Button) v.findViewById(R.id.price_0_199);
    price200To399Button = (Button) v.findViewById(R.id.price_200_399);
    price400To599Button = (Button) v.findViewById(R.id.price_400_599);
    price600To999Button = (Button) v.findViewById(R.id.price_600_999);
    price1000Button = (Button) v.findViewById(R.id.price_1000);
  }

  protected void initListeners() {
    priceRangeLayout.setOnClickListener(v -> {
      hideKeyboard();
    });

    // Resets the inputs and all five buttons; clean(), by contrast, clears only the inputs.
    cleanButton.setOnClickListener(v -> {
      lowPriceInput.setText("");
      highPriceInput.setText("");
      price0To199Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price200To399Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price400To599Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price600To999Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price1000Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price0To199Button.setTextColor(Color.parseColor("#222222"));
      price200To399Button.setTextColor(Color.parseColor("#222222"));
      price400To599Button.setTextColor(Color.parseColor("#222222"));
      price600To999Button.setTextColor(Color.parseColor("#222222"));
      price1000Button.setTextColor(Color.parseColor("#222222"));
    });

    // Preset 0 to 199: both bounds are filled, so getPriceRange returns "0-199".
    price0To199Button.setOnClickListener(v -> {
      lowPriceInput.setText("0");
      highPriceInput.setText("199");
      // Only one preset is drawn selected at a time: the tapped one gets the select background and
      // white text, the rest the default background and dark text.
      price0To199Button.setBackgroundResource(R.drawable.bg_category_button_select);
      price200To399Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price400To599Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price600To999Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price1000Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price0To199Button.setTextColor(Color.parseColor("#ffffff"));
      price200To399Button.setTextColor(Color.parseColor("#222222"));
      price400To599Button.setTextColor(Color.parseColor("#222222"));
      price600To999Button.setTextColor(Color.parseColor("#222222"));
      price1000Button.setTextColor(Color.parseColor("#222222"));
    });

    // Preset 200 to 399, giving "200-399" from getPriceRange; the same one-selected styling
    // follows.
    price200To399Button.setOnClickListener(v -> {
      lowPriceInput.setText("200");
      highPriceInput.setText("399");
      price0To199Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price200To399Button.setBackgroundResource(R.drawable.bg_category_button_select);
      price400To599Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price600To999Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price1000Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price0To199Button.setTextColor(Color.parseColor("#222222"));
      price200To399Button.setTextColor(Color.parseColor("#ffffff"));
      price400To599Button.setTextColor(Color.parseColor("#222222"));
      price600To999Button.setTextColor(Color.parseColor("#222222"));
      price1000Button.setTextColor(Color.parseColor("#222222"));
    });

    // Preset 400 to 599, giving "400-599"; only this button is drawn selected.
    price400To599Button.setOnClickListener(v -> {
      lowPriceInput.setText("400");
      highPriceInput.setText("599");
      price0To199Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price200To399Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price400To599Button.setBackgroundResource(R.drawable.bg_category_button_select);
      price600To999Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price1000Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price0To199Button.setTextColor(Color.parseColor("#222222"));
      price200To399Button.setTextColor(Color.parseColor("#222222"));
      price400To599Button.setTextColor(Color.parseColor("#ffffff"));
      price600To999Button.setTextColor(Color.parseColor("#222222"));
      price1000Button.setTextColor(Color.parseColor("#222222"));
    });

    // Preset 600 to 999, giving "600-999"; only this button is drawn selected.
    price600To999Button.setOnClickListener(v -> {
      lowPriceInput.setText("600");
      highPriceInput.setText("999");
      price0To199Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price200To399Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price400To599Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price600To999Button.setBackgroundResource(R.drawable.bg_category_button_select);
      price1000Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price0To199Button.setTextColor(Color.parseColor("#222222"));
      price200To399Button.setTextColor(Color.parseColor("#222222"));
      price400To599Button.setTextColor(Color.parseColor("#222222"));
      price600To999Button.setTextColor(Color.parseColor("#ffffff"));
      price1000Button.setTextColor(Color.parseColor("#222222"));
    });

    // Open-ended preset: the high input is emptied, so getPriceRange returns "1000-" with nothing
    // after the dash.
    price1000Button.setOnClickListener(v -> {
      lowPriceInput.setText("1000");
      highPriceInput.setText("");
      price0To199Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price200To399Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price400To599Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price600To999Button.setBackgroundResource(R.drawable.bg_category_button_default);
      price1000Button.setBackgroundResource(R.drawable.bg_category_button_select);
      price0To199Button.setTextColor(Color.parseColor("#222222"));
      price200To399Button.setTextColor(Color.parseColor("#222222"));
      price400To599Button.setTextColor(Color.parseColor("#222222"));
      price600To999Button.setTextColor(Color.parseColor("#222222"));
      price1000Button.setTextColor(Color.parseColor("#ffffff"));
    });

  }

  /**
   * Clears only the two inputs, leaving the preset buttons' backgrounds and colours as they are.
   */
  public void clean() {
    lowPriceInput.setText("");
    highPriceInput.setText("");
  }

  /**
   * Joins the raw input texts with "-", e.g. 200 and 399 give "200-399" and two empty inputs give
   * "-". Both inputs are dereferenced, so initViews must have run.
   */
  public String getPriceRange() {
    return lowPriceInput.getText().toString() + "-" + highPriceInput.getText().toString();
  }

  public void setPrices(String lowPrice, String highPrice) {
    // Stored first so that a later initViews applies the values even when the inputs don't exist
    // yet.
    this.lowPrice = lowPrice;
    this.highPrice = highPrice;
    // The inputs exist only after onCreateView; a null argument keeps that input's current text.
    if (lowPriceInput != null && lowPrice != null) {
      lowPriceInput.setText(lowPrice);
    }
    if (highPriceInput != null && highPrice != null) {
      highPriceInput.setText(highPrice);
    }
  }

  public void hideKeyboard(){
    // getActivity() is dereferenced here, so this needs an attached activity.
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // 从窗口拿到inputview然后隐藏软键盘
    imm.hideSoftInputFromWindow(lowPriceInput.getWindowToken(), 0);
    // Hides the keyboard against each input's window token in turn.
    imm.hideSoftInputFromWindow(highPriceInput.getWindowToken(), 0);
  }

  /**
   * Empty: prices come from the presets, typed input or setPrices.
   */
  protected void initData() {

  }
}
