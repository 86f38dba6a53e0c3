// Stand-in for the options picker library (not served): the picker, one list in a dialog.
package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The options picker built by a8: x() shows the items in a dialog; submit calls the listener
 * with the chosen index (the first item is chosen at start).
 */
public class o8 {

    private final a8 options;
    private final List<String> items = new ArrayList<>();

    o8(a8 options) {
        this.options = options;
    }

    /** Sets the items. */
    public void G(List<String> list) {
        items.clear();
        items.addAll(list);
    }

    /** Shows the picker. */
    public void x() {
        TextView titleView = new TextView(options.context);
        titleView.setText(options.title);
        titleView.setTextColor(options.titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleTextSize);
        int padding = DensityUtils.dp2px(options.context, 16);
        titleView.setPadding(padding, padding, padding, padding);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(options.context,
                android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
                return view;
            }
        };
        final AlertDialog dialog = new AlertDialog.Builder(options.context)
                .setCustomTitle(titleView)
                .setSingleChoiceItems(adapter, 0, null)
                .setPositiveButton(options.submitText, null)
                .setNegativeButton(options.cancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(options.cancelOutside);
        dialog.show();
        final Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        submit.setTextColor(options.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.buttonTextSize);
        cancel.setTextColor(options.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.buttonTextSize);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = dialog.getListView().getCheckedItemPosition();
                dialog.dismiss();
                if (position >= 0 && position < items.size()) {
                    options.listener.a(position, 0, 0, submit);
                }
            }
        });
    }
}
