/*
 * A clickable text span for an author name that hands the author's slug and name to a listener,
 * and draws the link in the fixed color #689899 with no underline.
 */
package com.dordatia.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dordatia.listeners.AuthorClickListener;

public class MyClickableSpan extends ClickableSpan {

    String slug,name;
    AuthorClickListener clickListener;

    public MyClickableSpan(String slug, String name, AuthorClickListener clickListener) {
        this.slug=slug;
        this.name=name;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        // The slug is also left on the tapped view's tag before the listener runs.
        view.setTag(slug);
        clickListener.AuthorClick(slug,name);
    }

    public void updateDrawState(TextPaint ds) {// override updateDrawState
        ds.setColor(Color.parseColor("#689899"));
        ds.setUnderlineText(false); // set to false to remove underline
    }

}
