/*
 * Generic single-field text editor screen. The activity stores its launch bundle and hands it to a
 * nested fragment, which reads an InputTextParams under "data" to set the title, length limits,
 * hint, default text and input type. The submit control is enabled only while the text is at least
 * minLength long. Submitting closes the screen and posts a UserInfoEditEvent with the trimmed text
 * and the params' event id on the default EventBus.
 */
package me.ele.mars.android.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.event.UserInfoEditEvent;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.ui.filter.ValidityInputFilter;

/**
 * 通用文本输入
 */
public class BaseInputTextActivity extends BaseActivity {

    private Bundle arguments;

    @Override
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void initViews() {
        BaseInputTextFragment fragment = new BaseInputTextFragment();
        fragment.setArguments(arguments);
        addFragment(R.id.container, fragment, false);
    }

    public static class BaseInputTextFragment extends BaseFragment {

        @Bind(R.id.rv_submit)
        protected RippleView mRvSubmit;

        @Bind(R.id.edit_text)
        protected EditText mEditText;

        @Bind(R.id.iv_gou)
        protected ImageView mIvGou;

        // container activity pass(serializable)
        private InputTextParams params;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Read here, before inflation, so params is set for onViewCreated; a bundle without
            // "data" makes this throw.
            params = (InputTextParams) getArguments().getSerializable("data");
            if (params == null) {
                throw new RuntimeException("缺少必要参数");
            }
            return inflater.inflate(R.layout.fragment_base_input_text, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            initToolbar(view);

            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(params.getTitle());

            // Filters also apply to the setText below, so a default longer than maxLength is cut
            // to maxLength characters.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(params.getMaxLength())});

            applyInputType(params.getInputType());

            // 判断是否有默认值
            if (!CommonUtils.isBlank(params.getDefaultContent())) {
                mEditText.setText(params.getDefaultContent());
                // If the filter shortened the default, its full length is past the end of the text
                // and setSelection throws, so the cursor falls back to 0.
                try {
                    mEditText.setSelection(params.getDefaultContent().length());
                } catch (Exception e) {
                    mEditText.setSelection(0);
                }
                // A non-blank default enables submit at once, without checking it against
                // minLength; the watcher below checks only after the next edit.
                mRvSubmit.setEnabled(true);
                mIvGou.setAlpha(1.0f);
            } else {
                mRvSubmit.setEnabled(false);
                mIvGou.setAlpha(0.36f);
            }

            if (!CommonUtils.isBlank(params.getHint())) {
                mEditText.setHint(params.getHint());
            }

            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: with minLength 2, one character disables submit and dims the check
                    // mark to 0.36, while two or more enable it. With minLength 0, even empty text
                    // enables it.
                    boolean enable = s.length() >= params.getMinLength();

                    mRvSubmit.setEnabled(enable);
                    mIvGou.setAlpha(enable ? 1.0f : 0.36f);
                }
            });

            mRvSubmit.setOnRippleCompleteListener(this::onSubmitClicked);
        }

        private void onSubmitClicked(RippleView rippleView) {
            activity.finish();
            // Sends the trimmed text with eventActionId so the receiver can tell which field was
            // edited.
            EventBus.getDefault().post(new UserInfoEditEvent(mEditText.getText().toString().trim(), params.getEventActionId()));
        }

        private void applyInputType(int inputType) {

            // Values carrying the TYPE_FLAG bit are InputTypes codes and are matched exactly
            // below, so a flagged value with no matching case leaves the editor unchanged. Any
            // other value goes to setInputType.
            if ((inputType & InputTypes.TYPE_FLAG) == InputTypes.TYPE_FLAG) {//判断是否是自定义的inputType

                switch (inputType) {

                    case InputTypes.TYPE_ID_CARD:
                        mEditText.setKeyListener(new NumberKeyListener() {

                            protected char[] getAcceptedChars() {
                                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
                                        '8', '9', 'x', 'X'};
                            }

                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_TEXT;
                            }
                        });
                        break;
                    case InputTypes.TYPE_BANK_CARD:
                        mEditText.setKeyListener(new NumberKeyListener() {

                            protected char[] getAcceptedChars() {
                                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
                                        '8', '9', ' '};
                            }

                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_NUMBER;
                            }
                        });

                        // Regroups the digits into blocks of 4 after each edit. The LengthFilter
                        // still counts the inserted spaces, so maxLength must allow for them; for
                        // example, 19 digits become 23 characters.
                        mEditText.addTextChangedListener(new SpaceGroupingWatcher(mEditText, 4));

                        break;
                    case InputTypes.TYPE_AMOUNT:
                        // setFilters replaces the list set earlier, so the LengthFilter is added
                        // again next to ValidityInputFilter.
                        mEditText.setFilters(new InputFilter[]{new ValidityInputFilter(),
                                new InputFilter.LengthFilter(params.getMaxLength())});
                        break;
                }

            } else {
                mEditText.setInputType(params.getInputType());
            }
        }
    }
}
