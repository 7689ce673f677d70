/*
 * Builds a password field from an inflated layout that holds an EditText, a clear button and a
 * show/hide icon, with the text masked at the start. Each constructor inflates the children and
 * then calls init(). init() reads the inputType, hint, text, maxLength and lines attributes from
 * the CustomEditText styleable, then sets the masking and input type, attaches listeners and
 * applies the values. A key listener limits input to ASCII letters and digits. The clear button
 * follows the same focus and non-blank rules as in CustomEditText, and a click on the icon
 * switches between masked and plain text, with isPwdShowing recording which one is active.
 */
package com.eltetor.integrate.sdk.common.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltetor.integrate.sdk.R;

public class PasswordEditText extends LinearLayout implements View.OnClickListener {

    /**
     * Found in initViews(). It is set by the time any constructor returns, because each
     * constructor calls init() directly.
     */
    private EditText inputEt;
    private Button clearBtn;
    private ImageView toggleShowIv;
    private Context mContext;
    /**
     * Tracks the display on inputEt: false while PasswordTransformationMethod masks the text,
     * which initViews() installs first. onClick() flips it after each switch.
     */
    private boolean isPwdShowing = false;

    public PasswordEditText(Context context) {
        super(context);

        // The one-argument constructor has no attributes, so init() falls back to the default
        // values.
        mContext = context;
        // 加载视图
        LayoutInflater.from(context).inflate(R.layout.widget_edittext_pwd, this, true);

        init(null);
    }

    /**
     * The layout constructor inflates and initialises at once, because init() runs here rather
     * than in onFinishInflate().
     */
    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        // 加载视图
        LayoutInflater.from(context).inflate(R.layout.widget_edittext_pwd, this, true);

        init(attrs);
    }

    /**
     * Works like the two-argument constructor. defaultStyle only goes to LinearLayout; the
     * attribute lookup in init() does not use it.
     */
    public PasswordEditText(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

        mContext = context;
        // 加载视图
        LayoutInflater.from(context).inflate(R.layout.widget_edittext_pwd, this, true);

        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // 获取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditText);

        // Uses the CustomEditText attribute set, with an unset inputType defaulting to
        // TEXT_PASSWORD. The colour, size and digits attributes are not read here.
        int inputType = typedArray.getInteger(R.styleable.CustomEditText_inputType, EditTextConstants.TEXT_PASSWORD);
        String hint = typedArray.getString(R.styleable.CustomEditText_inputHint);
        String text = typedArray.getString(R.styleable.CustomEditText_inputText);
        // -1 marks an unset maxLength or lines; initDatas() applies only values above zero.
        int maxLength = typedArray.getInteger(R.styleable.CustomEditText_maxLength, -1);
        int lines = typedArray.getInteger(R.styleable.CustomEditText_lines, -1);

        typedArray.recycle();

        // Views must be found first, because bindEvents() and initDatas() call methods on them.
        initViews();

        bindEvents(inputType);

        initDatas(hint, text, maxLength, lines);
    }

    /**
     * 加载布局
     */
    private void initViews() {
        inputEt = (EditText) findViewById(R.id.et_edittext_custom);
        // Masking is set here, before the input type and the text, so the field starts hidden to
        // match isPwdShowing being false.
        inputEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        clearBtn = (Button) findViewById(R.id.btn_edittext_clear);
        toggleShowIv = (ImageView) findViewById(R.id.iv_toggle_pwd_visible);
        // The widget itself handles the icon click, in onClick().
        toggleShowIv.setOnClickListener(this);
    }


    /**
     * 绑定事件和数据
     */
    private void bindEvents(int inputType) {

        // The input type is set before the key listener in initDatas(). That later listener then
        // reports this same input type to the keyboard.
        setInputType(inputType);

        inputEt.addTextChangedListener(myTextWatcher);

        inputEt.setOnFocusChangeListener(myOnFocusChangeListener);

        clearBtn.setOnClickListener(clearListener);
    }

    private void initDatas(String hint, String text, int maxLength, int lines) {

        // Unlike in CustomEditText, the hint and text go straight to the EditText with no
        // empty-string check, so an unset attribute arrives as null.
        inputEt.setHint(hint);

        inputEt.setText(text);

        // 处理特殊键盘的弹出
        NumberKeyListener mKeyListener = new NumberKeyListener() {
            @Override
            public int getInputType() {
                return inputEt.getInputType();
            }

            @Override
            protected char[] getAcceptedChars() {
                // A new array is built on every call. Symbols such as '@' or '_' are not in the
                // accepted set.
                char[] digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                return digits;
            }
        };
        inputEt.setKeyListener(mKeyListener);

        if (lines > 0) {
            inputEt.setLines(lines);
        }
        if (maxLength > 0) {
            // Replaces every earlier filter. With maxLength 8, a ninth typed character is
            // rejected.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            inputEt.setFilters(filters);
        }
    }

    /**
     * 点击清除
     */
    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The empty text reaches afterTextChanged, which hides the button. requestFocus() then
            // keeps the field focused for new input.
            inputEt.setText("");
            inputEt.requestFocus();
        }
    };

    /**
     * 输入框获取焦点
     *
     * @param inputEt
     * @param hasFocus
     * @param clearBtn
     */
    private void showClearBtn(EditText inputEt, boolean hasFocus, Button clearBtn) {
        // The button shows only when focus is gained and the trimmed text is non-empty; losing
        // focus always hides it.
        if (hasFocus && !TextUtils.isEmpty(inputEt.getText().toString().trim())) {
            clearBtn.setVisibility(View.VISIBLE);
        } else {
            clearBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 文字变化
     *
     * @param inputStr
     * @param clearBtn
     */
    private void showClearBtn(String inputStr, Button clearBtn) {
        // The text arrives already trimmed from afterTextChanged. Without focus, for example after
        // setText() on an unfocused field, the button stays hidden.
        if (!TextUtils.isEmpty(inputStr) && inputEt.isFocused()) {
            clearBtn.setVisibility(View.VISIBLE);
        } else {
            clearBtn.setVisibility(View.GONE);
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
     * One slot, null until setCustomFocusChangeListener() is called.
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
            // The clear button is updated before the caller's watcher sees the untrimmed Editable.
            showClearBtn(s.toString().trim(), clearBtn);
            if (customTextWatcher != null) {
                customTextWatcher.afterTextChanged(s);
            }
        }
    };
    /**
     * Null during init(), so the text set there is not reported to the caller.
     */
    private TextWatcher customTextWatcher;

    public String getText() {

        // Returns the real characters, not the masked form, and untrimmed.
        return inputEt.getText().toString();
    }

    public void setText(int strId) {

        inputEt.setText(strId);
    }

    /**
     * Null or empty text clears the field and also requests focus, which
     * CustomEditText.setText(String) does not do.
     */
    public void setText(String str) {
        if (TextUtils.isEmpty(str)) {
            inputEt.setText("");
            inputEt.requestFocus();
        } else {
            inputEt.setText(str);
        }
    }

    /**
     * Gives direct access to the inner EditText. Setting a focus listener on it replaces this
     * widget's own listener, and the clear button then stops following focus changes.
     */
    public EditText getInputEt() {
        return inputEt;
    }

    /**
     * Uses the same mapping as CustomEditText.setInputType(), e.g. PHONE (10) becomes
     * TYPE_CLASS_PHONE. An unmatched code, TEXT_DIGITS included, leaves the current input type.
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
     * Only one caller watcher is kept, and the internal watcher calls it.
     */
    public void setCustomTextWatcher(TextWatcher customTextWatcher) {
        this.customTextWatcher = customTextWatcher;
    }

    @Override
    public void onClick(View v) {
        // The id check ignores clicks from any other view that uses this listener.
        int id = v.getId();
        if (id == R.id.iv_toggle_pwd_visible) {

            // 密码当前隐藏时显示明文，否则重新隐藏
            if (!isPwdShowing) {

                // HideReturnsTransformationMethod shows the text as typed. The input type is not
                // touched, so only the display changes.
                inputEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                toggleShowIv.setImageResource(R.drawable.ic_pwd_show);
            } else {

                inputEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                toggleShowIv.setImageResource(R.drawable.ic_pwd_hidden);
            }

            // Places the cursor after the last character once the display switches, e.g. at index
            // 8 for an eight-character password.
            inputEt.setSelection(inputEt.getText().length());

            // Flipped after the views change, so it matches the transformation method just set.
            isPwdShowing = !isPwdShowing;
        }
    }
}
