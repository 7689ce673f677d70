/*
 * Combines an EditText and a clear button, inflated from a layout, into one widget whose input
 * type, hint, text, colours, size, accepted characters, line count and length limit come from
 * layout attributes. The constructor only reads the attributes into fields and inflates the
 * children. init() then finds the children, attaches the internal listeners and applies the stored
 * values, in that order. The internal text and focus listeners show the clear button only while
 * the field has focus and holds non-blank text, then pass each event on to the optional listeners
 * the caller has set.
 */
package com.eltetor.integrate.sdk.common.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltetor.integrate.sdk.R;

/**
 * 自定义的edittext
 */
public class CustomEditText extends LinearLayout {

    /**
     * Both children stay null until initViews() runs inside init(), so every method that touches
     * them needs init() to have run first.
     */
    private EditText inputEt;
    private Button clearBtn;
    private Context mContext;

    /**
     * For creation in code: onFinishInflate() only runs for views built from XML, so this
     * constructor calls init() itself once the two-argument constructor has read the default
     * attributes and inflated the children.
     */
    public CustomEditText(Context context) {
        this(context, null);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        // The listener fields below get their values right after this super call returns, before
        // the rest of this body runs, so bindEvents() later finds them non-null.
        super(context, attrs);

        mContext = context;

        // 获取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditText);

        // An unset inputType falls back to TEXT, which setInputType() maps to TYPE_CLASS_TEXT.
        inputType = typedArray.getInteger(R.styleable.CustomEditText_inputType, EditTextConstants.TEXT);
        // Null when unset; initDatas() then installs no key listener, so no character restriction
        // is added.
        digits = typedArray.getString(R.styleable.CustomEditText_digits);
        hint = typedArray.getString(R.styleable.CustomEditText_inputHint);
        // A colour not given in the layout stays null, so the EditText keeps its own.
        hintColor = typedArray.hasValue(R.styleable.CustomEditText_inputHintColor) ? typedArray.getColor(R.styleable.CustomEditText_inputHintColor, Color.WHITE) : null;
        text = typedArray.getString(R.styleable.CustomEditText_inputText);
        textColor = typedArray.hasValue(R.styleable.CustomEditText_inputTextColor) ? typedArray.getColor(R.styleable.CustomEditText_inputTextColor, Color.WHITE) : null;
        // -1 marks a size that was not set. initDatas() skips it, so the EditText keeps the size
        // from the layout.
        textSize = typedArray.getDimension(R.styleable.CustomEditText_inputTextSize, -1);
        // For maxLength and lines, -1 means unset. initDatas() applies each only when it is above
        // zero, so a value of 0 also leaves the EditText as it is.
        maxLength = typedArray.getInteger(R.styleable.CustomEditText_maxLength, -1);
        lines = typedArray.getInteger(R.styleable.CustomEditText_lines, -1);

        // recycle() hands the array back for reuse, so every attribute has to be read before this
        // call.
        typedArray.recycle();

        // 加载视图
        LayoutInflater.from(context).inflate(R.layout.widget_custom_edittext, this, true);
    }

    /**
     * These hold the attribute values between the constructor and init(). Only initDatas() reads
     * them, once, and the public setters do not update them.
     */
    private int inputType;
    private String digits;
    private String hint;
    private Integer hintColor;
    private String text;
    private Integer textColor;
    private float textSize;
    private int maxLength;
    private int lines;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // By this point the children of this layout exist, so findViewById() in initViews() can
        // find them.
        init();
    }

    /**
     * The order matters. Views must be found before listeners are attached to them. Listeners are
     * attached before initDatas() sets the text, so that first setText already runs
     * afterTextChanged and sets the clear button's visibility.
     */
    private void init() {

        initViews();

        bindEvents();

        initDatas();
    }


    /**
     * 加载布局
     */
    private void initViews() {
        inputEt = (EditText) findViewById(R.id.et_edittext_custom);
        clearBtn = (Button) findViewById(R.id.btn_edittext_clear);
    }

    /**
     * 绑定事件和数据
     */
    private void bindEvents() {

        inputEt.addTextChangedListener(myTextWatcher);

        // An EditText keeps only one focus listener, so this one forwards to
        // customFocusChangeListener rather than letting a caller replace it.
        inputEt.setOnFocusChangeListener(myOnFocusChangeListener);

        clearBtn.setOnClickListener(clearListener);
    }

    private void initDatas() {
        // The input type is applied before the text and the key listener. A later setKeyListener
        // call reports this same input type to the keyboard.
        setInputType(inputType);
        setHint(hint);
        setText(text);
        if (textSize != -1) {
            // getDimension() already returned pixels, so the unit here is PX, while the public
            // setTextSize() uses the EditText's default SP unit. For example, 16sp on a screen
            // with scale 2 is read as 32: this line gives 32px, whereas setTextSize(32) would give
            // 64px.
            inputEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textColor != null) {
            setTextColor(textColor);
        }
        if (hintColor != null) {
            setHintColor(hintColor);
        }

        // 自定义数字键盘，处理特殊键盘的弹出
        if (!TextUtils.isEmpty(digits)) {
            // DigitsKeyListener on its own reports a number input type, which brings up a numeric
            // keyboard. Overriding getInputType() with the EditText's own type keeps the keyboard
            // chosen by setInputType(), and getAcceptedChars() limits input to the characters in
            // digits, e.g. "0123456789X".
            DigitsKeyListener mKeyListener = new DigitsKeyListener() {
                @Override
                public int getInputType() {
                    return inputEt.getInputType();
                }

                @Override
                protected char[] getAcceptedChars() {
                    return digits.toCharArray();
                }
            };
            inputEt.setKeyListener(mKeyListener);
        }

        // A layout value of 0 or less keeps the EditText's own line setting.
        if (lines > 0) {
            inputEt.setLines(lines);
        }
        if (maxLength > 0) {
            // setFilters() replaces the whole filter array, so any filter already on the EditText
            // is dropped. With maxLength 6, a seventh typed character is rejected and longer
            // inserted text is cut to fit the remaining room.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            inputEt.setFilters(filters);
        }
    }

    /**
     * 设置提示语颜色
     *
     * @param hintColor
     */
    public void setHintColor(int hintColor) {
        inputEt.setHintTextColor(hintColor);
    }

    /**
     * 设置用户输入文字颜色
     *
     * @param textColor
     */
    public void setTextColor(int textColor) {
        inputEt.setTextColor(textColor);
    }

    /**
     * 设置用户输入文字大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        // Uses the EditText's default SP unit, unlike the pixel size taken from attributes; -1 is
        // ignored here just as it is for the attribute.
        if (textSize != -1) {
            inputEt.setTextSize(textSize);
        }
    }

    /**
     * 通过资源id设置提示语
     *
     * @param strId
     */
    public void setHint(int strId) {
        inputEt.setHint(strId);
    }

    /**
     * 设置提示语
     *
     * @param hint
     */
    public void setHint(String hint) {
        // Null and empty both become an empty hint.
        if (TextUtils.isEmpty(hint)) {
            inputEt.setHint("");
        } else {
            inputEt.setHint(hint);
        }
    }

    /**
     * 点击清除
     */
    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing goes through the text watcher, whose afterTextChanged then hides the button
            // because the text is now empty.
            inputEt.setText("");
        }
    };

    /**
     * 输入框获取焦点
     *
     * @param inputEt
     * @param hasFocus
     * @param clearIv
     */
    private void showClearBtn(EditText inputEt, boolean hasFocus, Button clearIv) {
        // Runs on a focus change. The button shows only when focus is gained and the text is
        // non-blank after trimming, so "   " keeps it hidden, and losing focus always hides it.
        if (hasFocus && !TextUtils.isEmpty(inputEt.getText().toString().trim())) {
            clearIv.setVisibility(View.VISIBLE);
        } else {
            clearIv.setVisibility(View.GONE);
        }
    }

    /**
     * 文字变化
     *
     * @param inputStr
     * @param clearIv
     */
    private void showClearBtn(String inputStr, Button clearIv) {
        // Runs after a text change, with text already trimmed by afterTextChanged. The focus check
        // keeps the button hidden when text changes on an unfocused field, for example through
        // setText().
        if (!TextUtils.isEmpty(inputStr) && inputEt.isFocused()) {
            clearIv.setVisibility(View.VISIBLE);
        } else {
            clearIv.setVisibility(View.GONE);
        }
    }

    /**
     * 焦点事件处理
     */
    private View.OnFocusChangeListener myOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The button is updated before the caller's listener is told.
            showClearBtn(inputEt, hasFocus, clearBtn);
            if (customFocusChangeListener != null) {
                customFocusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    };
    /**
     * Null until setCustomFocusChangeListener() is called. There is one slot, so a new listener
     * replaces the old one.
     */
    private View.OnFocusChangeListener customFocusChangeListener;

    /**
     * 内容变化
     */
    private TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (customTextWatcher != null) {
                customTextWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (customTextWatcher != null) {
                customTextWatcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is updated before the caller's afterTextChanged runs, and the
            // caller receives the untrimmed Editable.
            showClearBtn(s.toString().trim(), clearBtn);
            if (customTextWatcher != null) {
                customTextWatcher.afterTextChanged(s);
            }
        }
    };
    /**
     * Null while init() runs, so the text set by initDatas() is not reported to the caller. A
     * watcher set later sees only later changes.
     */
    private TextWatcher customTextWatcher;

    public String getText() {

        // Returns the text untrimmed, unlike the blank check that drives the clear button.
        return inputEt.getText().toString();
    }

    public void setText(int strId) {

        inputEt.setText(strId);
    }

    public void setText(String str) {
        // Null becomes an empty string before it reaches the EditText.
        if (TextUtils.isEmpty(str)) {
            inputEt.setText("");
        } else {
            inputEt.setText(str);
        }
    }

    /**
     * Maps an EditTextConstants code to Android InputType flags, e.g. NUMBER_DECIMAL (7) becomes
     * TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL. A code with no branch, such as TEXT_DIGITS
     * (31), leaves the EditText's existing input type untouched.
     */
    private void setInputType(int inputType) {
        if (inputType == EditTextConstants.TEXT_PASSWORD) {
            inputEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (inputType == EditTextConstants.TEXT) {
            inputEt.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.DATE) {
            inputEt.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        } else if (inputType == EditTextConstants.DATETIME) {
            inputEt.setInputType(InputType.TYPE_CLASS_DATETIME);
        } else if (inputType == EditTextConstants.NONE) {
            inputEt.setInputType(InputType.TYPE_NULL);
        } else if (inputType == EditTextConstants.NUMBER) {
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == EditTextConstants.NUMBER_DECIMAL) {
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (inputType == EditTextConstants.NUMBER_PASSWORD) {
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        } else if (inputType == EditTextConstants.NUMBER_SIGNED) {
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (inputType == EditTextConstants.PHONE) {
            inputEt.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (inputType == EditTextConstants.TEXT_AUTO_COMPLETE) {
            inputEt.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_AUTO_CORRECT) {
            inputEt.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_CAP_CHARATERS) {
            inputEt.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_CAP_SENTENCES) {
            inputEt.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_CAP_WORDS) {
            inputEt.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_EMAIL_ADDRESS) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_EMAIL_SUBJECT) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_FILTER) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_IME_MULT_ILINE) {
            inputEt.setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_NO_SUGGESTIONS) {
            inputEt.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_PERSON_NAME) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_PHONETIC) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_PHONETIC | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_POSTAL_ADDRESS) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_SHORT_MESSAGE) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_URI) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_VISIBLE_PASSWORD) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_WEB_EDITTEXT) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_WEB_EMAIL_ADDRESS) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TEXT_WEB_PASSWORD) {
            inputEt.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == EditTextConstants.TIME) {
            inputEt.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME);
        }
    }

    /**
     * Replaces any earlier listener; null stops the forwarding.
     */
    public void setCustomFocusChangeListener(OnFocusChangeListener customFocusChangeListener) {
        this.customFocusChangeListener = customFocusChangeListener;
    }

    /**
     * Only one caller watcher is kept. It is called from the internal watcher and is not added to
     * the EditText itself.
     */
    public void setCustomTextWatcher(TextWatcher customTextWatcher) {
        this.customTextWatcher = customTextWatcher;
    }

    /**
     * 设置光标定位
     */
    public void setSelection(int index) {
        // inputEt is null until init() runs, so a call before then is skipped instead of failing.
        // The index must lie within the current text length, as EditText.setSelection requires.
        if (inputEt != null) {
            inputEt.setSelection(index);
        }
    }
}
