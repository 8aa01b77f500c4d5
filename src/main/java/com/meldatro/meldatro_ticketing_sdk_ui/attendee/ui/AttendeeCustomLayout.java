/*
 * Call addElements first, setting mTotalCount beforehand for results, since percentages are
 * computed while the views are built. checkFormDataFilled and populateFinalData then walk mInputs
 * and read mFields at the same index. That holds because each field in form mode adds exactly one
 * input, in order. In result mode no inputs are kept, so the check passes and nothing is
 * collected.
 */
package com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a form from its fields: a label and an input for each (text box, one-choice radio group or
 * several-choice check boxes), each input tagged with its field id. It checks that the required
 * fields are answered and hands the answers on. Drawn as a result (isResult), each option shows
 * its share of mTotalCount answers instead of an input.
 */
public class AttendeeCustomLayout extends LinearLayout {

    public boolean isResult;
    /**
     * Divisor of every option's percentage; 0 shows each option at 0%.
     */
    public int mTotalCount;

    private List<AttendeeDetailsResponseDto.AttendeeDto> mFields = new ArrayList<>();
    private final List<View> mInputs = new ArrayList<>();

    public AttendeeCustomLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AttendeeCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public AttendeeCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * answers is not read: every caller passes null.
     */
    public void addElements(List<AttendeeDetailsResponseDto.AttendeeDto> fields,
                            List<AttendeeDetailsResponseDto.AttendeeDto> answers, boolean isResult) {
        this.isResult = isResult;
        // A null field list is treated as empty, so nothing is added and later checks see no
        // inputs.
        mFields = fields != null ? fields : new ArrayList<AttendeeDetailsResponseDto.AttendeeDto>();
        mInputs.clear();
        for (AttendeeDetailsResponseDto.AttendeeDto field : mFields) {
            TextView label = new TextView(getContext());
            // The asterisk marks required fields only on an editable form; results show the bare
            // label.
            label.setText(field.required && !isResult ? field.label + " *" : field.label);
            addView(label);
            if (isResult) {
                addResult(field);
            } else {
                View input = createInput(field);
                input.setTag(field.id);
                addView(input);
                mInputs.add(input);
            }
        }
    }

    private View createInput(AttendeeDetailsResponseDto.AttendeeDto field) {
        // A null or empty options list means a free-text field. This test comes before the type,
        // so a "checkbox" field without options also gets a text box.
        if (field.options == null || field.options.isEmpty()) {
            return new EditText(getContext());
        }
        if ("checkbox".equals(field.type)) {
            LinearLayout boxes = new LinearLayout(getContext());
            boxes.setOrientation(VERTICAL);
            for (AttendeeDetailsResponseDto.Option option : field.options) {
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText(option.label);
                boxes.addView(checkBox);
            }
            return boxes;
        }
        RadioGroup radioGroup = new RadioGroup(getContext());
        for (AttendeeDetailsResponseDto.Option option : field.options) {
            RadioButton radioButton = new RadioButton(getContext());
            // RadioGroup tracks its checked child by view id, so each button gets a unique
            // generated id the group can report.
            radioButton.setId(View.generateViewId());
            radioButton.setText(option.label);
            radioGroup.addView(radioButton);
        }
        return radioGroup;
    }

    private void addResult(AttendeeDetailsResponseDto.AttendeeDto field) {
        // A field without options, such as a text question, shows only its label among the
        // results.
        if (field.options == null) {
            return;
        }
        for (AttendeeDetailsResponseDto.Option option : field.options) {
            // Integer division truncates: 3 answers of 8 give 3 * 100 / 8 = 37, so a field's
            // percentages need not add up to 100.
            int percent = mTotalCount > 0 ? option.count * 100 / mTotalCount : 0;
            TextView result = new TextView(getContext());
            result.setText(String.format("%s  %d%% (%d)", option.label, percent, option.count));
            addView(result);
        }
    }

    private String valueOf(View input) {
        if (input instanceof EditText) {
            return ((EditText) input).getText().toString().trim();
        }
        // RadioGroup is itself a LinearLayout, so it must be tested before the cast below that
        // treats the rest as the check-box column. With nothing chosen the checked id is -1,
        // findViewById yields null and the answer is empty.
        if (input instanceof RadioGroup) {
            RadioButton checked = (RadioButton) input.findViewById(((RadioGroup) input).getCheckedRadioButtonId());
            return checked != null ? checked.getText().toString() : "";
        }
        List<String> checkedLabels = new ArrayList<>();
        LinearLayout boxes = (LinearLayout) input;
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) boxes.getChildAt(i);
            if (checkBox.isChecked()) {
                checkedLabels.add(checkBox.getText().toString());
            }
        }
        // Labels are joined with commas and no spaces: "Red" and "Blue" give "Red,Blue", and no
        // ticked box gives an empty string.
        return TextUtils.join(",", checkedLabels);
    }

    /**
     * False, with the first unanswered required field marked and named in a toast, until every
     * required field has an answer.
     */
    public boolean checkFormDataFilled() {
        for (int i = 0; i < mInputs.size(); i++) {
            AttendeeDetailsResponseDto.AttendeeDto field = mFields.get(i);
            // An empty value counts as unanswered: a blank or spaces-only text box, no radio
            // choice, or no ticked box.
            if (field.required && TextUtils.isEmpty(valueOf(mInputs.get(i)))) {
                // Only text boxes can show an error mark; for choice fields the toast is the only
                // hint.
                if (mInputs.get(i) instanceof EditText) {
                    ((EditText) mInputs.get(i)).setError("Required");
                }
                Toast.makeText(getContext(), "Please fill " + field.label, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Adds to data one answered field per question, in the form's order.
     */
    public void populateFinalData(List<AttendeeDetailsResponseDto.AttendeeDto> data) {
        for (int i = 0; i < mInputs.size(); i++) {
            AttendeeDetailsResponseDto.AttendeeDto field = mFields.get(i);
            AttendeeDetailsResponseDto.AttendeeDto answer = new AttendeeDetailsResponseDto.AttendeeDto();
            answer.id = field.id;
            answer.label = field.label;
            answer.type = field.type;
            // The answer copies id, label and type but not required or options, so it carries only
            // what identifies the question, plus its value.
            answer.value = valueOf(mInputs.get(i));
            data.add(answer);
        }
    }
}
