/*
 * Builds one page per CampusBean, which shows a title, a source, a date, a cover image sized from
 * the screen, an HTML body in a WebView and an optional linked row. The body text is prepared in
 * this order: image srcs are rewritten through UrlBuilder, the text is wrapped into a full
 * document, and jpg/png links are collected into photos before loading. The fields screenWidth and
 * photos are shared across calls, and each instantiateItem overwrites them. Taps on image links go
 * through CampusWebViewClient to onPhotoClick, and taps on the linked row open a detail screen
 * through CampusTgClickListener.
 */
package com.lornevel.hs.pager;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.CampusBean;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.holder.RichContentHolder;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.util.LogUtils;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CampusAdapter extends BasePagerAdapter<CampusBean> {

	/**
	 * Holds the image links of the most recently built page only, because it is replaced at the
	 * start of each instantiateItem.
	 */
	protected List<PhotoBean> photos;
	private int density;  //屏幕密度
	/**
	 * Set from the display width in instantiateItem before rewriteHtml reads it for the
	 * replacement widths.
	 */
	private int screenWidth;

	public CampusAdapter(Context context, int density) {
        super(context);
        this.density = density;
    }

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		photos = new ArrayList<PhotoBean>();
		View view;
		RichContentHolder holder;
		// Always inflates a new view and never takes one from the base class's recycled views.
		view = inflater.inflate(R.layout.cell_campus, null);
		holder = new RichContentHolder();
		holder.label = "" + position;
		holder.title = (TextView) view.findViewById(R.id.tvTitle);
		holder.author = (TextView) view.findViewById(R.id.tvSource);
		holder.date = (TextView) view.findViewById(R.id.tvTime);
		holder.cover = (ImageView) view.findViewById(R.id.ivLogo);
		holder.webView = (WebView) view.findViewById(R.id.tvContent);
		setupWebView(holder);
		holder.contentLayout = (LinearLayout) view.findViewById(R.id.llTg);
		holder.avatar = (ImageView) view.findViewById(R.id.ivTgLogo);
		holder.summary = (TextView) view.findViewById(R.id.tvTgTitle);
		holder.divider = view.findViewById(R.id.vSep);

		view.setTag(holder);

        final CampusBean bean = items.get(position);
		holder.position = position;
		holder.title.setText(bean.getTitle());
		// Only an exactly empty source hides the author line.
		if(!"".equals(bean.getSource())){
			holder.author.setText(context.getString(R.string.label_from) + bean.getSource());
			holder.author.setVisibility(View.VISIBLE);
		}else {
			holder.author.setVisibility(View.GONE);
		}

		holder.date.setText(TimeUtils.formatMonthDay(bean.getTime(), context));

		/** 获取屏幕信息，适配图片 */
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point point = new Point();
		/** 通过传递进Point参数，获取屏幕的信息 */
		display.getSize(point);
		int width = point.x;
		int height = point.y;

		// Must be assigned before rewriteHtml below, because the width rewrite depends on it.
		screenWidth = width;

		String content = bean.getContent();
		content = rewriteHtml(content);
		// Wrapping must come before extractPhotos, since only wrapHtml adds the body markers it
		// searches between.
		content = wrapHtml(content);
		extractPhotos(content);
		holder.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

		int h = holder.webView.getHeight();
		int w = holder.webView.getWidth();
		Log.i("mark", "wvContent,height->" + holder.webView.getHeight());
		Log.i("mark", "wvContent,width-->" + holder.webView.getWidth());

		ViewGroup.LayoutParams para = holder.cover.getLayoutParams();
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
		nf.setMaximumFractionDigits(5);
		// Two thirds of the width, rounded to five decimals through a US-locale format so the
		// parse sees a dot separator; e.g. width 1080 gives 0.66667 * 1080 = 720.0036.
		double all = Double.parseDouble(nf.format((double) 2 / 3)) * width;
		Log.i("mark", "密度---->"+ density);
		// Densities above 240 get 94%, e.g. 1080 wide gives a 1015 x 676 cover; 1 to 240 get 97%;
		// zero or negative keeps the full screen size.
		if (density > 240) {
			para.height = (int) (all * 0.94);
			para.width = (int) (width * 0.94);
		} else if(density > 0 && density <= 240){
			para.height = (int) (all * 0.97);
			para.width = (int) (width * 0.97);
		}else {
			para.height = height;
			para.width = width;
		}

		holder.cover.setLayoutParams(para);
		Log.i("mark", "宽度-->" + para.width + "");
		Log.i("mark", "高度-->" + para.height + "");


		PhotoLoader.displayUri(bean.getPic(), holder.cover);
		// An empty Tgid hides the row and divider and clears the listener so the hidden row cannot
		// react.
		if ("".equals(bean.getTgid())) {
			holder.contentLayout.setVisibility(View.GONE);
			holder.contentLayout.setOnClickListener(null);
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			PhotoLoader.displayCover(bean.getTglogo(), holder.avatar);
			holder.summary.setText(bean.getTgtitle());
			holder.contentLayout.setOnClickListener(new CampusTgClickListener(this, bean));
		}

		// Returning this same view is what lets isViewFromObject match the page.
		container.addView(view, 0);
		return view;
	}

	protected String rewriteHtml(String html){
	    //修改图片链接
	    int offset = 0;
	    // The search resumes at the src start, so it skips past the current tag even when the new
	    // URL differs in length from the old one.
	    while ((offset = html.indexOf("<img src=\"", offset)) > -1){
	        int start = offset + "<img src=\"".length();
	        int end = html.indexOf("\"", start);
	        String str = html.substring(start, end);
			// Every "/hs/" is removed, e.g. /hs/upload/a.jpg becomes upload/a.jpg before it is
			// passed to getDomainUrl.
			String replace = str.replace("/hs/", "");

	        // Only the src of the current tag is swapped.
	        html = html.substring(0, start) + UrlBuilder.getInstance().getDomainUrl(replace) + html.substring(end);
	        offset = start;
        }

		// Each inline pixel width, e.g. "width: 640px;", becomes half the screen width plus a grey
		// border, so a 1080 screen gives "width: 540px;".
		html = html.replaceAll("width:\\s*[0-9]*.?[0-9]?px;", "width: " + screenWidth / 2 + "px; border:1px solid #DDDDDD;");

		LogUtils.info("url", html);
		return html;
    }

	/**
	 * Sets up the page WebView with a transparent background, JavaScript, wide-viewport fitting
	 * and a single-column layout, and routes link taps to CampusWebViewClient.
	 */
	protected void setupWebView(RichContentHolder holder) {
		holder.webView.setBackgroundColor(0); // 0为全透明
		WebSettings webSettings = holder.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true); //自适应手机屏幕,将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);

		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		holder.webView.setWebViewClient(new CampusWebViewClient(this));
    }

	protected void extractPhotos(String html){
	    // Requires the body markers added by wrapHtml; without them indexOf gives -1 and substring
	    // throws.
	    String str = html.substring(html.indexOf("<body>"), html.indexOf("</body>"));
        int offset = 0;
        while ((offset = str.indexOf("href=\"", offset)) > -1){
            int start = offset + "href=\"".length();
            int end = str.indexOf("\"", start);
            String url = str.substring(start, end);
			LogUtils.info("url", url);
            // Matching uses contains, so "a.png?w=1" also counts, and only href values are
            // checked, not img srcs.
            if (url.contains(".jpg") || url.contains(".png")) {
                PhotoBean bean = new PhotoBean();
                bean.setUri(url);
                photos.add(bean);
            }
            offset = start;
        }
    }

	/**
	 * Empty hook called when a tapped link names a .jpg or .png; subclasses decide what happens.
	 */
	protected void onPhotoClick(String url){
    }

    /**
     * Puts the fragment in a document with a fixed device-width, non-scalable viewport; the h1 and
     * grey paragraph are written empty.
     */
    protected String wrapHtml(String content){
        //修改内容样式
        String str = "<!DOCTYPE html>";
        str += "<head>";
        str += "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">";
        str += "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\" />";
        str += "</head>";
        str += "<body>";
        str += "<h1 style=\"font-size:20px;\"></h1>";
        str += "<p style=\"color:#AAAAAA;\"></p>";
        str += "<p>";
        str += content;
        str += "</p>";
        str += "</body>";
        str += "</html>";
        return str;
    }

}
