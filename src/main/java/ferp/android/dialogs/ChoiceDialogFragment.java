/*
 * Base for dialogs that show a list of Option rows under an optional HTML header text. A
 * subclass's Builder collects the header, as text or a string resource, and the options. Its
 * create() makes the fragment through doCreate and stores those values with set. When the dialog
 * later runs setup, it shows or hides the footer, builds a ListData around the list view and
 * pushes the stored values into it. ListData owns the adapter and the option copies it displays,
 * and subclasses choose the row layout, footer visibility and choice mode through the three
 * abstract getters.
 */
package ferp.android.dialogs;

import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ferp.android.GUI;
import ferp.android.R;

import java.util.LinkedList;
import java.util.List;

public abstract class ChoiceDialogFragment extends DialogFragmentBase {
    public static final class Option {
        /**
         * One builder is reused for several options in the loops that use it. Fields keep their
         * values between build calls, so any field a loop does not set carries over from the
         * previous option.
         */
        public static final class Builder {
            public boolean enabled = true;
            public Object object;
            public boolean selected;
            private CharSequence text;

            public Option build() {
                return new Option(text, object, enabled, selected);
            }
            public Builder setEnabled(boolean val) {
                enabled = val;
                return this;
            }
            public Builder setObject(Object val) {
                object = val;
                return this;
            }
            public Builder setSelected(boolean val) {
                selected = val;
                return this;
            }
            public Builder setText(CharSequence val) {
                text = val;
                return this;
            }
        }
        public CharSequence text;
        public Object object;
        public boolean enabled;
        public boolean selected;
        public Option(CharSequence text, Object object, boolean enabled, boolean selected) {
            this.text = text;
            this.object = object;
            this.enabled = enabled;
            this.selected = selected;
        }
    }
    public static abstract class Builder<B extends Builder<B, F>, F extends ChoiceDialogFragment>
            extends DialogFragmentBase.Builder<B, F> {
        private CharSequence text;
        /**
         * -1 means no string resource. When a resource is set, it wins over text in ListData.set.
         */
        private int textId = -1;
        private List<Option> options;
        public Builder(int layoutId) {
            super(layoutId, -1);
        }
        public Builder() {
            this(R.layout.dialog_list_view);
        }
        public abstract ChoiceDialogFragment doCreate();
        @Override
        public final DialogFragmentBase create() {
            ChoiceDialogFragment f = doCreate();
            f.set(textId, text, options);
            return f;
        }
        public B setOptionTexts(List<? extends CharSequence> text) {
            return setOptionTexts(text, -1);
        }
        /**
         * Marks only the entry at selectedIndex as selected. With three texts and selectedIndex 1
         * the flags are false, true, false; -1 selects none because index starts at 0. Only text
         * and selected are set on the shared builder, so every option keeps enabled true and
         * object null.
         */
        public B setOptionTexts(List<? extends CharSequence> text, int selectedIndex) {
            LinkedList<Option> optionList = new LinkedList<>();
            int index = 0;
            Option.Builder b = new Option.Builder();
            for (var txt : text) {
                optionList.add(b.setText(txt).setSelected(index++ == selectedIndex).build());
            }
            return setOptions(optionList);
        }
        public B setOptions(List<Option> options) {
            this.options = options;
            return (B)this;
        }
        public B setText(int textId) {
            this.textId = textId;
            return (B)this;
        }
        public B setText(CharSequence text) {
            this.text = text;
            return (B)this;
        }
    }
    public static final class ListData {
        public interface OnItemClickListener {
            void onItemClicked(int position, Object object);
        }
        public final ArrayAdapter<Option> adapter;
        public final LinkedList<Option> options;
        public final ListView list;
        public final TextView text;
        public final DialogFragmentBase fragment;
        public OnItemClickListener listener;
        public ListData(
                DialogFragmentBase fragment,
                OnItemClickListener listener,
                TextView text,
                ListView list,
                int choiceMode,
                int adapterLayoutResource) {
            this.fragment = fragment;
            this.listener = listener;
            this.text = text;
            this.list = list;
            // Read once as pixels and applied in getView with COMPLEX_UNIT_PX, so the size is not
            // scaled a second time.
            float tsz = fragment.getResources().getDimensionPixelSize(R.dimen.dialog_choice_item_text_size);
            text.setTypeface(GUI.Font.BOLD);
            list.setChoiceMode(choiceMode);
            options = new LinkedList<>();
            adapter = new ArrayAdapter<>(
                    fragment.requireActivity(),
                    adapterLayoutResource,
                    android.R.id.text1,
                    options) {
                @Override
                public final boolean isEnabled(int position) {
                    // Reports each option's own enabled flag to the ListView, which treats
                    // disabled rows as not clickable.
                    return options.get(position).enabled;
                }

                @NonNull
                @Override
                public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    // A recycled row is reused as it is and only built through super when none is
                    // given. Every shown property is then set again below, so nothing from the
                    // row's previous position remains.
                    if (convertView == null) {
                        convertView = super.getView(position, null, parent);
                    }
                    TextView view = (TextView)convertView;
                    view.setTypeface(GUI.Font.BOLD);
                    var opt = adapter.getItem(position);
                    // Enabled rows are drawn in 0xFFFFFFFF and disabled ones in 0xFFAEAEAE.
                    view.setTextColor(isEnabled(position) ? 0xFFFFFFFF : 0xFFAEAEAE);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsz);
                    view.setText(opt.text);
                    return view;
                }
            };
            list.setAdapter(adapter);
            list.setOnItemClickListener(new FilterDialogFragment$$ExternalSyntheticLambda0(this, 1));
        }
        public final void set(int textId, CharSequence text, List<Option> options) {
            // A resource ID overrides any text argument. The resulting text is parsed as HTML, and
            // a null text hides the header view entirely.
            if (textId != -1) {
                text = fragment.getString(textId);
            }
            if (text != null) {
                this.text.setText(Html.fromHtml(text.toString()));
                this.text.setVisibility(View.VISIBLE);
            } else {
                this.text.setVisibility(View.GONE);
            }
            // The caller's options are not kept. Each one is copied into a new Option with its
            // text run through Html.fromHtml, so later changes to the given list do not reach the
            // adapter.
            this.options.clear();
            Option.Builder b = new Option.Builder();
            for (var option : options) {
                this.options.add(
                        b.setText(Html.fromHtml(option.text.toString()))
                                .setObject(option.object)
                                .setEnabled(option.enabled)
                                .setSelected(option.selected)
                                .build());
            }
            adapter.notifyDataSetChanged();
            // Checks are cleared before they are reapplied from each option's selected flag, so
            // checks left over from an earlier set call do not survive.
            list.clearChoices();
            for (int i=0; i<adapter.getCount(); ++i) {
                var opt = adapter.getItem(i);
                list.setItemChecked(i, opt.selected);
            }
        }
    }
    protected ListData listData;
    protected List<Option> options;
    private CharSequence text;

    private int textId = -1;
    /**
     * Only stores the values; they reach the views when setup runs. This must therefore be called
     * before setup, as Builder.create does, otherwise options is null there and listData.set
     * throws while iterating it.
     */
    public final void set(int textId, CharSequence text, List<Option> options) {
        this.textId = textId;
        this.text = text;
        this.options = options;
    }
    public abstract int getAdapterLayoutResource();
    public abstract int getFooterVisibility();
    public abstract int getMode();
    @Override
    public void setup() {
        resolveView(R.id.dlg_element_footer_delimiter).setVisibility(getFooterVisibility());
        resolveView(R.id.dlg_element_footer_layout).setVisibility(getFooterVisibility());
        // The list data starts with no click listener. The header and list views are both looked
        // up inside the list body element.
        listData = new ListData(
                this,
                null,
                resolveView(R.id.dlg_element_list_view_body).findViewById(R.id.lvb_text),
                resolveView(R.id.dlg_element_list_view_body).findViewById(R.id.lvb_list),
                getMode(),
                getAdapterLayoutResource());
        listData.set(textId, text, options);
    }
}
