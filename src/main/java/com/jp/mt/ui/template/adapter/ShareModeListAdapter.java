/*
 * Shows a row of share modes, each with an icon and a title, and highlights the selected one.
 * Several static factories build fixed mode lists from parallel arrays, and the set*Mode methods
 * swap the list in. The selected list position is saved to PreferenceStore on each tap, and it is
 * read back and range-checked against the current list whenever a list is installed. Taps and
 * activeClick report both the position and the ShareMode code to an OnItemClickListener.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jp.mt.storage.PreferenceStore;
import com.jp.mt.ui.template.bean.ShareMode;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class ShareModeListAdapter extends RecyclerView.Adapter<ShareModeListAdapter.ViewHolder> {


    private Context context;
    /**
     * Field initializers run before the constructor body, so the constructor's setStoreIndex
     * checks the saved index against this five-entry image list.
     */
    private List<ShareMode> data = getImageMode();
    private RecyclerView parentRecycler;
    /**
     * Position in data, not a ShareMode code; onBindViewHolder compares it with each position to
     * choose the highlight.
     */
    private int selectIndex = 0;
    /**
     * Text colours for unselected and selected items, resolved once in the constructor.
     */
    private int color_n = 0;
    private int color_p = 0;
    private OnItemClickListener onItemClickListener;

    public ShareModeListAdapter(Context context) {
        this.context = context;
        color_n = context.getResources().getColor(R.color.share_mode_text_normal);
        color_p = context.getResources().getColor(R.color.share_mode_text_selected);
        setStoreIndex();
    }

    /**
     * Six entries with codes 1 to 6, in the same order as the names.
     */
    public static List<ShareMode> getAllMode() {
        List<ShareMode> shareModeList = new ArrayList<>();

        String[] names = {"单图", "多图", "四宫格", "视频", "链接", "小程序"};


        int[] imageSources_n = {
                R.drawable.ic_mode_single_n
                , R.drawable.ic_mode_multi_n
                , R.drawable.ic_mode_four_n
                , R.drawable.ic_mode_video_n
                , R.drawable.ic_mode_link_n
                , R.drawable.ic_mode_mini_n
        };
        int[] imageSources_p = {
                R.drawable.ic_mode_single_p
                , R.drawable.ic_mode_multi_p
                , R.drawable.ic_mode_four_p
                , R.drawable.ic_mode_video_p
                , R.drawable.ic_mode_link_p
                , R.drawable.ic_mode_mini_p
        };
        int[] modes = {1, 2, 3, 4, 5, 6};

        // The four arrays are parallel; the loop runs over modes.length, so adding a mode means
        // adding one entry to every array at the same index.
        for (int i = 0; i < modes.length; i++) {
            shareModeList.add(new ShareMode(names[i] , imageSources_n[i],imageSources_p[i] , modes[i]));
        }
        return shareModeList;
    }
    /**
     * Same as getAllMode but without code 4, giving five entries with codes 1, 2, 3, 5, 6.
     */
    public static List<ShareMode> getImageMode() {
        List<ShareMode> shareModeList = new ArrayList<>();

        String[] names = {"单图", "多图", "四宫格", "链接", "小程序"};


        int[] imageSources_n = {
                R.drawable.ic_mode_single_n
                , R.drawable.ic_mode_multi_n
                , R.drawable.ic_mode_four_n
                , R.drawable.ic_mode_link_n
                , R.drawable.ic_mode_mini_n
        };
        int[] imageSources_p = {
                R.drawable.ic_mode_single_p
                , R.drawable.ic_mode_multi_p
                , R.drawable.ic_mode_four_p
                , R.drawable.ic_mode_link_p
                , R.drawable.ic_mode_mini_p
        };
        int[] modes = {1,2,3,5,6};

        for (int i = 0; i < modes.length; i++) {
            shareModeList.add(new ShareMode(names[i] , imageSources_n[i],imageSources_p[i] , modes[i]));
        }
        return shareModeList;
    }
    /**
     * Three entries with codes 2, 5, 6.
     */
    public static List<ShareMode> getImagesLinkMode() {
        List<ShareMode> shareModeList = new ArrayList<>();

        String[] names = {"多图","链接", "小程序"};


        int[] imageSources_n = {
                R.drawable.ic_mode_multi_n
                , R.drawable.ic_mode_link_n
                , R.drawable.ic_mode_mini_n
        };
        int[] imageSources_p = {
                R.drawable.ic_mode_multi_p
                , R.drawable.ic_mode_link_p
                , R.drawable.ic_mode_mini_p
        };
        int[] modes = {2,5,6};

        for (int i = 0; i < modes.length; i++) {
            shareModeList.add(new ShareMode(names[i] , imageSources_n[i],imageSources_p[i] , modes[i]));
        }
        return shareModeList;
    }
    /**
     * The link mode comes first, so position 0, the fallback selection, is code 5 here.
     */
    public static List<ShareMode> getLinkMode() {
        List<ShareMode> shareModeList = new ArrayList<>();

        String[] names = {"链接", "单图","小程序"};


        int[] imageSources_n = {
                R.drawable.ic_mode_link_n
                , R.drawable.ic_mode_single_n
                , R.drawable.ic_mode_mini_n
        };
        int[] imageSources_p = {
                R.drawable.ic_mode_link_p
                , R.drawable.ic_mode_single_p
                , R.drawable.ic_mode_mini_p
        };
        int[] modes = {5,1,6};

        for (int i = 0; i < modes.length; i++) {
            shareModeList.add(new ShareMode(names[i] , imageSources_n[i],imageSources_p[i] , modes[i]));
        }
        return shareModeList;
    }
    /**
     * The video mode comes first (code 4), followed by codes 1, 5, 6.
     */
    public static List<ShareMode> getVideoMode() {
        List<ShareMode> shareModeList = new ArrayList<>();

        String[] names = {"视频","单图", "链接", "小程序"};


        int[] imageSources_n = {
                R.drawable.ic_mode_video_n
                , R.drawable.ic_mode_single_n
                , R.drawable.ic_mode_link_n
                , R.drawable.ic_mode_mini_n
        };
        int[] imageSources_p = {
                R.drawable.ic_mode_video_p
                , R.drawable.ic_mode_single_p
                , R.drawable.ic_mode_link_p
                , R.drawable.ic_mode_mini_p
        };
        int[] modes = {4,1,5,6};

        for (int i = 0; i < modes.length; i++) {
            shareModeList.add(new ShareMode(names[i] , imageSources_n[i],imageSources_p[i] , modes[i]));
        }
        return shareModeList;
    }

    /**
     * The saved value is a position, so it is only reused if it fits the current list. For
     * example, a saved 4 is kept for the five-entry image list but falls back to 0 for the
     * four-entry video list (4 < 4 fails).
     */
    private void setStoreIndex(){
        if(PreferenceStore.getMode(context)<data.size()){
            selectIndex = PreferenceStore.getMode(context);
        }else{
            selectIndex = 0 ;
        }

    }

    /**
     * Replays the current selection to the listener with a null view and a null helper, e.g. to
     * start with the restored mode without a tap.
     */
    public void activeClick(){
        if(onItemClickListener != null){
            onItemClickListener.OnItemClick(null , null , selectIndex , data.get(selectIndex).getMode());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RecyclerView.LayoutParams params;
        private ImageView imageView;

        private TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }

        @Override
        public void onClick(View v) {


        }
    }

    @Override
    public int getItemCount() {
        // Follows whichever list was installed last.
        return data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ShareMode shareMode = data.get(position);

        holder.tv_title.setText(shareMode.getTitle());

        // Selected items get the _p icon, the selected colour and the highlight background; others
        // get the _n icon and white. Both branches run because holders are recycled.
        if(position == selectIndex){
            holder.imageView.setImageResource(shareMode.getImage_p());
            holder.tv_title.setTextColor( color_p);
            holder.imageView.setBackgroundResource(R.drawable.bg_share_mode_selected);
        }else{
            holder.imageView.setImageResource(shareMode.getImage_n());
            holder.tv_title.setTextColor(color_n);
            holder.imageView.setBackgroundResource(R.color.white);
        }

        // The listener captures the position at bind time. That is reliable here only because
        // every tap calls notifyDataSetChanged, which rebinds all items.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectIndex = position;
                // Saves the position, not the mode code, which is why setStoreIndex range-checks
                // it against the list size.
                PreferenceStore.saveMode(context , position);
                notifyDataSetChanged();
                if(onItemClickListener != null){
                    // Passes the ShareMode code (e.g. 5 for the link mode) along with the
                    // position, since the same code sits at different positions in different
                    // lists.
                    onItemClickListener.OnItemClick(view , null , position , shareMode.getMode());
                }
            }
        });



    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_mode, parent, false);

        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the RecyclerView this adapter is attached to.
        parentRecycler = recyclerView;
    }

    /**
     * Each set*Mode installs the list before calling setStoreIndex, so the saved position is
     * checked against the new list's size.
     */
    public void setAllMode() {
        setData(getAllMode());
        setStoreIndex();
        notifyDataSetChanged();
    }

    public void setImageMode() {
        setData(getImageMode());
        setStoreIndex();
        notifyDataSetChanged();
    }

    /**
     * Leaves selectIndex untouched; the set*Mode methods re-check it after calling this.
     */
    public void setData(List<ShareMode> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setImagesLinkMode(){
        setData( getImagesLinkMode());
        setStoreIndex();
        notifyDataSetChanged();
    }
    public void setLinkMode(){
        setData( getLinkMode());
        setStoreIndex();
        notifyDataSetChanged();
    }
    public void setVideoMode(){
        setData( getVideoMode());
        setStoreIndex();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position indexes the current list; mode is the ShareMode code from getMode().
         */
        public void OnItemClick(View v, ViewHolderHelper refreshViewHolder, int position, int mode);// 点击会触发的方法
    }

    /**
     * Maps an external value to a list: 1 to image modes, 2 to video, 3 to link, 4 to
     * images-plus-link. These numbers are not ShareMode codes, and any other value leaves the
     * current list unchanged.
     */
    public void setMode(int mode) {
        switch (mode){
            case 1:
                setImageMode();
                break;
            case 2:
                setVideoMode();
                break;
            case 3:
                setLinkMode();
                break;
            case 4:
                setImagesLinkMode();
                break;
        }
    }


}
