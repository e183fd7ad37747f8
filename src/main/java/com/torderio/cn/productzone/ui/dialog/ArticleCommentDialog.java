/*
 * Shows a full-width comment editor at the bottom of the screen and sends its text through an
 * ArticleCommentPresenter. The constructor inflates and binds the layout, places and animates the
 * window, and limits the edit text with a NameLengthFilter set to 1000. Each show() wires the send
 * button, which passes both views to the presenter, hides the keyboard and dismisses. show() also
 * focuses the field and opens the keyboard after a delay that the first flag shortens after its
 * first use. Callers reach the views through the getters.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.EditSearchBinding;
import com.torderio.cn.productzone.article.ArticleCommentPresenter;
import com.torderio.cn.productzone.ui.util.NameLengthFilter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ArticleCommentDialog extends Dialog {

    private Context mContext;
    private EditSearchBinding mDialogArticleEditCommentBinding;

    private ArticleCommentPresenter mViewModel;

    private boolean first = true;

    public ArticleCommentDialog(Context context, ArticleCommentPresenter viewModel) {
        super(context, R.style.bottom_dialog_style);

        mContext = context;
        mViewModel = viewModel;

        init();
    }

    private void init() {
        View container = LayoutInflater.from(mContext).inflate(R.layout.dialog_article_edit_comment, null);
        setContentView(container);

        Window dialogWindow = getWindow();
        // getWindow can be null, so window placement is skipped in that case rather than crashing.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.timeline_dialog_animation);
            // MATCH_PARENT width with WRAP_CONTENT height lets the editor span the screen while
            // growing only as tall as its content.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        mDialogArticleEditCommentBinding = DataBindingUtil.bind(container);
        // How length is counted against the 1000 limit depends on NameLengthFilter. This array
        // replaces any filters the layout set on the field.
        InputFilter[] filters = {new NameLengthFilter(1000)};
        mDialogArticleEditCommentBinding.editText.setFilters(filters);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public EditSearchBinding getDialogArticleEditCommentBinding() {
        return mDialogArticleEditCommentBinding;
    }

    public EditText getEditText() {
        return mDialogArticleEditCommentBinding.editText;
    }

    /**
     * The send control is the binding's searchText view.
     */
    public TextView getSendBtn() {
        return mDialogArticleEditCommentBinding.searchText;
    }

    @Override
    public void show() {
        super.show();

        // Held in a final local so the anonymous listener can use it to reach the window token.
        final EditText update = mDialogArticleEditCommentBinding.editText;

        // Setting the listener on every show replaces the previous one, so repeated shows never
        // stack handlers.
        mDialogArticleEditCommentBinding.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mViewModel.send(mDialogArticleEditCommentBinding.editText, mDialogArticleEditCommentBinding.searchText);

                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) update.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before dismiss, while the edit text is still attached and
                // has a valid window token.
                imm.hideSoftInputFromWindow(update.getWindowToken(), 0);

                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Focus must be on the edit text before showSoftInput runs, or the keyboard has no target.
        mDialogArticleEditCommentBinding.editText.requestFocus();
        // The delay is chosen when show() is called. On the first show, first is true, giving 600
        // ms; the runnable then sets it false, so later shows use 100 ms. Two shows before the
        // first runnable runs both get 600 ms.
        mDialogArticleEditCommentBinding.editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mDialogArticleEditCommentBinding.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as the send
                // handler does.
                imm.showSoftInput(mDialogArticleEditCommentBinding.editText, InputMethodManager.SHOW_FORCED);
                first = false;
            }
        }, first ? 600 : 100);
    }
}
