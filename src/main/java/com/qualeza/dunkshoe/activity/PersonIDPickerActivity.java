package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qualeza.dunkshoe.R;

/**
 * Picks a kind of identity document. The tapped row goes back to the opener as the result:
 * "id_type" (its position) and "id_type_name".
 */
public class PersonIDPickerActivity extends Activity {
    private String[] types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_id_picker);
        types = getResources().getStringArray(R.array.person_id_types);
        ListView list = (ListView) findViewById(R.id.person_id_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, types));
        list.setOnItemClickListener(new PersonIDItemClickListener(this));
        findViewById(R.id.person_id_back).setOnClickListener(new PersonIDBackClickListener(this));
    }

    void selectItem(int position) {
        Intent data = new Intent();
        data.putExtra("id_type", position);
        data.putExtra("id_type_name", types[position]);
        setResult(RESULT_OK, data);
        finish();
    }
}
