/*
 * Supplies the pages of a ViewPager intro from an array of layout ids, one page per entry.
 * instantiateItem inflates a page, adds it to the container and returns the view itself as the
 * page key. isViewFromObject matches that key by identity, and destroyItem removes the view again.
 * Pages 0 to 3 get a background image chosen by the language from UserManager, and page 4 gets a
 * description with an inline drawable and a button. The image views are kept in fields that are
 * overwritten each time their page is created.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixrotix.user.R;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ImageUtils;
import com.ixrotix.user.view.ForMySOSDialog$$ExternalSyntheticLambda0;

public class IntroPagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * Entry order sets page order and getCount returns the array length; the layouts at positions
     * 0 to 4 must contain the ids looked up for those positions in instantiateItem.
     */
    public int[] layouts;
    public IntroPagerAdapterListener introPagerAdapterListener;
    public TextView intro_page1_img;
    public TextView intro_page2_img;
    public TextView intro_page3_img;
    public TextView intro_page4_img;

    public interface IntroPagerAdapterListener{
        void buttonClick();
    }

    public TextView rich_desc;

    public IntroPagerAdapter(int[] layouts, Context context) {
        this.layouts = layouts;
        this.context = context;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false and the view is added by hand, so the same view can be returned as
        // the page key.
        View view = inflater.inflate(layouts[position], container, false);
        container.addView(view);
        // language must be non-null because a switch on a null String throws NullPointerException;
        // "zh_CN" picks the cn images, "zh_HK" the mo images, and any other value the en images.
        String language = UserManager.getInstance().getLanguage();
        // Positions above 4 are inflated and added with no further setup.
        switch (position){
            case 0:
                intro_page1_img = view.findViewById(R.id.intro_page1_img);
                switch (language) {
                    case "zh_CN":
                        intro_page1_img.setBackground(context.getDrawable(R.drawable.intro_1_cn));
                        break;
                    case "zh_HK":
                        intro_page1_img.setBackground(context.getDrawable(R.drawable.intro_1_mo));
                        break;
                    default:
                        intro_page1_img.setBackground(context.getDrawable(R.drawable.intro_1_en));
                        break;
                }
                break;
            case 1:
                intro_page2_img = view.findViewById(R.id.intro_page2_img);
                switch (language) {
                    case "zh_CN":
                        intro_page2_img.setBackground(context.getDrawable(R.drawable.intro_2_cn));
                        break;
                    case "zh_HK":
                        intro_page2_img.setBackground(context.getDrawable(R.drawable.intro_2_mo));
                        break;
                    default:
                        intro_page2_img.setBackground(context.getDrawable(R.drawable.intro_2_en));
                        break;
                }
                break;
            case 2:
                intro_page3_img = view.findViewById(R.id.intro_page3_img);
                switch (language) {
                    case "zh_CN":
                        intro_page3_img.setBackground(context.getDrawable(R.drawable.intro_3_cn));
                        break;
                    case "zh_HK":
                        intro_page3_img.setBackground(context.getDrawable(R.drawable.intro_3_mo));
                        break;
                    default:
                        intro_page3_img.setBackground(context.getDrawable(R.drawable.intro_3_en));
                        break;
                }
                break;
            case 3:
                intro_page4_img = view.findViewById(R.id.intro_page4_img);
                switch (language) {
                    case "zh_CN":
                        intro_page4_img.setBackground(context.getDrawable(R.drawable.intro_4_cn));
                        break;
                    case "zh_HK":
                        intro_page4_img.setBackground(context.getDrawable(R.drawable.intro_4_mo));
                        break;
                    default:
                        intro_page4_img.setBackground(context.getDrawable(R.drawable.intro_4_en));
                        break;
                }
                break;
            // The last page's description gets the intro_sos drawable through
            // ImageUtils.insertDrawableInText, with the same sos_intro_des_5 string each time; the
            // third argument is 10 for both Chinese languages and 19 for every other language.
            case 4:
                TextView intro_page5_img = view.findViewById(R.id.intro_page5_img);
                rich_desc = view.findViewById(R.id.rich_desc);
                TextView tv_btn = view.findViewById(R.id.tv_btn);
                tv_btn.setOnClickListener(new ForMySOSDialog$$ExternalSyntheticLambda0(this, 1));
                switch (language){
                    case "zh_CN":
                        ImageUtils.insertDrawableInText(rich_desc, R.drawable.intro_sos, 10, context.getString(R.string.sos_intro_des_5));
                        break;
                    case "zh_HK":
                        ImageUtils.insertDrawableInText(rich_desc,R.drawable.intro_sos,10,context.getString(R.string.sos_intro_des_5));
                        break;
                    default:
                        ImageUtils.insertDrawableInText(rich_desc,R.drawable.intro_sos,19,context.getString(R.string.sos_intro_des_5));
                        break;
                }

                break;
        }


        return view;
    }

    @Override
    public int getCount() {
        // The page count follows the layout array, not the number of positions handled in
        // instantiateItem.
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated view as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view returned by instantiateItem; an image field keeps pointing at that view
        // until its page is created again.
        container.removeView((View) object);
    }


    public void setIntroPagerAdapterListener(IntroPagerAdapterListener introPagerAdapterListener) {
        this.introPagerAdapterListener = introPagerAdapterListener;
    }
}
