/*
 * Builds weather card bitmaps from values passed in a Bundle. The constructor copies four strings,
 * two weather codes, and the view and screen sizes into fields. Each designN method then draws a
 * fresh ARGB_8888 bitmap containing a translucent rounded backdrop, text, lines and icons. Sizes
 * are expressed as fractions of screenHeight/1280 and screenWidth/720. design3 picks a thermometer
 * drawable from the average of two temperatures parsed out of weather_string2. design4 parses
 * weather_string1 as a 年/月/日 date for the weekday and date rows, and chooses icons for the two
 * weather codes through the shared weather_icon field. Drawables load through
 * MainActivity.mContext, so it must be set before design3 or design4 runs.
 */
package com.garravio.weather;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;

import com.brametra.egg.MainActivity;
import com.brametra.egg.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeatherDesign {
    //weather_string0=城市，weather_string1=日期，weather_string2=温度
    String weather_string0=null,weather_string1=null,weather_string2=null,weather_string3=null;
    //weather变量是天气数值，用于选择代表天气的图片
    int the_weather1,the_weather2;
    int imageView_w,imageView_h;//控件的宽高（即天气控件的宽高）
    int screenWidth,screenHeight;//屏幕宽高
    /**
     * Shared slot: num_translate_to_weatherIcon writes it, design4 scales and draws it, then
     * recycles it and sets it back to null.
     */
    Bitmap weather_icon=null;

    /**
     * Missing keys give null for getString and 0 for getInt. design4 calls
     * weather_string0.length(), so "s0" must be present before that method is used.
     */
    public WeatherDesign(Bundle data){
        weather_string0=data.getString("s0");
        weather_string1=data.getString("s1");
        weather_string2=data.getString("s2");
        weather_string3=data.getString("s3");
        the_weather1=data.getInt("w1");
        the_weather2=data.getInt("w2");
        imageView_w=data.getInt("imageViewW");
        imageView_h=data.getInt("imageViewH");
        screenWidth=data.getInt("screenW");
        screenHeight=data.getInt("screenH");
    }

    public Bitmap design1(){
        //构造参数
        float edge=(imageView_h/3+imageView_w)/88f;//阴影边缘
        // imageView_h/3 is integer division done before the float divide. For a 600x900 view,
        // edge=(300+600)/88≈10.23, so the background is 310 tall and 610 wide, and the bitmap is
        // 615x315.
        int weather_background_h=imageView_h/3+(int)edge;
        int weather_background_w=imageView_w+(int)edge;

        //建立变量bitmap_weather为背景图Bitmap
        Bitmap bitmap_weather=Bitmap.createBitmap(weather_background_w+5,weather_background_h+5, Bitmap.Config.ARGB_8888);
        Canvas canvas1=new Canvas(bitmap_weather);
        canvas1.drawColor(Color.TRANSPARENT);
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShadowLayer(5.0f,edge,edge,0x19222222);
        paint.setColor(0x2A111111);
        // The rectangle stops edge short of the background size, so the shadow, shifted by edge on
        // both axes, still lands inside the bitmap together with the extra 5 px margin.
        RectF rectf=new RectF(0,0,weather_background_w-edge,weather_background_h-edge);
        canvas1.drawRoundRect(rectf,15,15,paint);

        //绘制文字
        TextPaint textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // At screenHeight 1280 the title is 80 px and its baseline sits at y=85.
        float textSize=screenHeight*(1/16f);
        textPaint.setTextSize(textSize);
        // Shadow offset is 3 px on a 720-wide screen and scales with width. The int cast
        // truncates, so widths under 240 give no offset.
        int shadowLength=(int)(3f*screenWidth/720);
        textPaint.setShadowLayer(7.0f,shadowLength,shadowLength,0x3F111111);
        textPaint.setColor(0xEFFFFFFF);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Despite its name, height is used as the left x margin: 20 px when screenHeight is 1280.
        float height=screenHeight/64f;
        canvas1.drawText(weather_string0,height,screenHeight*(85f/1280),textPaint);
        // reset also clears the anti-alias flag, shadow, color and typeface, which is why each of
        // them is set again below.
        textPaint.reset();
        textSize=screenHeight*(1/32f);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setShadowLayer(7.0f,shadowLength,shadowLength,0x3F111111);
        textPaint.setColor(0xEFFFFFFF);
        // The three lower rows have baselines 50 scaled units apart, at 135, 185 and 235 of 1280.
        canvas1.drawText(weather_string1,height,screenHeight*(135f/1280),textPaint);
        canvas1.drawText(weather_string2,height,screenHeight*(185f/1280),textPaint);
        canvas1.drawText(weather_string3,height,screenHeight*(235f/1280),textPaint);

        return bitmap_weather;
    }
    /**
     * Same backdrop as design1, but the bitmap is two thirds of the view tall and the card starts
     * at imageView_h/3, so the top third stays transparent. Drawn top to bottom: large
     * temperature, white rule, date, city, fourth string.
     */
    public Bitmap design2(){
        //构造参数
        float edge=(imageView_h/3+imageView_w)/88f;//阴影边缘
        // Multiplication happens before the integer division, so imageView_h=900 gives 600 and
        // then adds edge.
        int weather_background_h=imageView_h*2/3+(int)edge;
        int weather_background_w=imageView_w+(int)edge;

        //建立变量bitmap_weather为背景图Bitmap
        Bitmap bitmap_weather=Bitmap.createBitmap(weather_background_w+5,weather_background_h+5, Bitmap.Config.ARGB_8888);
        Canvas canvas1=new Canvas(bitmap_weather);
        canvas1.drawColor(Color.TRANSPARENT);
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShadowLayer(5.0f,edge,edge,0x19222222);
        paint.setColor(0x2A111111);
        RectF rectf=new RectF(0,imageView_h/3,weather_background_w-edge,weather_background_h-edge);
        canvas1.drawRoundRect(rectf,15,15,paint);

        //绘制文字
        TextPaint textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float textSize=screenHeight*(1/16f);
        textPaint.setTextSize(textSize);
        int shadowLength=(int)(3f*screenWidth/720);
        textPaint.setShadowLayer(7.0f,shadowLength,shadowLength,0x3F111111);
        textPaint.setColor(0xEFFFFFFF);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Used both as the left margin and as the temperature baseline offset from the card top:
        // 30 px at screenHeight 1280.
        float height=screenHeight*(30f/1280);
        canvas1.drawText(weather_string2,height,height+imageView_h/3,textPaint);
        //绘制直线
        float line_x0=height;
        // The rule sits 45 scaled units below the card top and spans from the left margin to
        // imageView_w minus that margin.
        float line_y0=45f*screenHeight/1280+imageView_h/3;
        float line_x1=imageView_w-height;
        // Resetting drops the backdrop's shadow and translucent color so the rule is drawn solid
        // white without a shadow.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2);
        canvas1.drawLine(line_x0,line_y0,line_x1,line_y0,paint);
        //绘制文字
        textPaint.reset();
        textSize=screenHeight*(1/32f);
        textPaint.setTextSize(textSize);
        textPaint.setShadowLayer(7.0f,shadowLength,shadowLength,0x3F111111);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(0xEFFFFFFF);
        canvas1.drawText(weather_string1,height,screenHeight*(90f/1280)+imageView_h/3,textPaint);
        textSize=screenHeight*(65f/1280);
        textPaint.setTextSize(textSize);
        // The city is drawn larger (65/1280) than the date above it and the fourth row (45/1280).
        canvas1.drawText(weather_string0,height,screenHeight*(190f/1280)+imageView_h/3,textPaint);
        textSize=screenHeight*(45f/1280);
        textPaint.setTextSize(textSize);
        canvas1.drawText(weather_string3,height,screenHeight*(245f/1280)+imageView_h/3,textPaint);

        return bitmap_weather;
    }
    /**
     * Same card area as design2, plus a small gray tag straddling the card's top edge with the
     * fixed text "I'M HERE". Below it come a large city name, a rule, a thermometer picked by
     * temperature, the date, and the temperature drawn beside the thermometer.
     */
    public Bitmap design3(){
        //构造参数
        float edge=(imageView_h/3+imageView_w)/88f;//阴影边缘
        int weather_background_h=imageView_h*2/3+(int)edge;
        int weather_background_w=imageView_w+(int)edge;

        //建立变量bitmap_weather为背景图Bitmap
        Bitmap bitmap_weather=Bitmap.createBitmap(weather_background_w+5,weather_background_h+5, Bitmap.Config.ARGB_8888);
        Canvas canvas1=new Canvas(bitmap_weather);
        canvas1.drawColor(Color.TRANSPARENT);
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShadowLayer(5.0f,edge,edge,0x19222222);
        paint.setColor(0x2A111111);
        // Tag text size equals 35/1280 of screenHeight, i.e. 35 px on a 1280-high screen.
        float TextSizeOfIcon=0.02734375f*screenHeight;
        RectF rectf=new RectF(0,imageView_h/3,weather_background_w-edge,weather_background_h-edge);//大背景区域
        canvas1.drawRoundRect(rectf,15,15,paint);
        // The tag is centered vertically on the card top y=imageView_h/3. It is TextSizeOfIcon+16
        // tall and six text sizes wide: 51x210 px at screenHeight 1280.
        RectF rectf_small=new RectF(0,imageView_h/3-TextSizeOfIcon/2-8,TextSizeOfIcon*6,imageView_h/3+TextSizeOfIcon/2+8);
        // The same Paint is reused with a smaller, darker shadow and an opaque gray, so these
        // settings must come after the big card has been drawn.
        paint.setShadowLayer(5.0f,edge/3,edge/3,0x3F222222);
        paint.setColor(0xDF888888);
        canvas1.drawRoundRect(rectf_small,12,12,paint);
        //绘制文字
        TextPaint textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TextSizeOfIcon);
        textPaint.setColor(0xEFFFFFFF);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The baseline sits 0.375 text sizes below the tag's center line, which roughly centers
        // the capitals inside the tag.
        canvas1.drawText("I'M HERE",TextSizeOfIcon/1.5f,imageView_h/3+TextSizeOfIcon/2*0.75f,textPaint);
        float textSize=screenHeight*(88f/1280);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xEFFFFFFF);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        int shadowLength=(int)(3f*screenWidth/720);
        textPaint.setShadowLayer(7.0f,shadowLength,shadowLength,0x3F111111);
        float height=(30f*screenHeight)/1280;
        // The city baseline is one city text size below the tag's lower half, so the name clears
        // the tag.
        canvas1.drawText(weather_string0,height,imageView_h/3+textSize+TextSizeOfIcon/2,textPaint);

        float line_x0=height;
        // The rule sits 0.2 text sizes below the city baseline, leaving room for descenders.
        float line_y0=1.2f*textSize+imageView_h/3+TextSizeOfIcon/2;
        float line_x1=imageView_w-height;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2);
        canvas1.drawLine(line_x0,line_y0,line_x1,line_y0,paint);

        //绘制温度计Bitmap
        Bitmap thermometer=BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.thermometer1);
        if(!TextUtils.isEmpty(weather_string2)) {
            int num1_temp = getFirstFigureOfTemp(weather_string2);
            int num2_temp = getSecondFigureOfTemp(weather_string2);
            // Example: "3~12" parses to 3 and 12, which averages to 7 and picks thermometer2. 10
            // to 24 keeps thermometer1, and 25 or more picks thermometer0. An unparsed half counts
            // as 100, so "3~x" averages (3+100)/2=51. Integer division truncates toward zero.
            int avg_temp = (num1_temp + num2_temp) / 2;
            if (avg_temp < 10) {
                thermometer = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.thermometer2);
            } else if (avg_temp < 25) {
                thermometer = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.thermometer1);
            } else thermometer = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.thermometer0);
        }
        // The thermometer takes 40% of the space between the rule and the card bottom. Its width
        // is 0.45 of its height.
        float temp_heigth=0.4f*(weather_background_h-edge-line_y0);//设置温度计高度
        thermometer=Bitmap.createScaledBitmap(thermometer,(int)(0.45f*temp_heigth),(int)temp_heigth,true);

        //绘制温度计和文字
        float y_Thermometer=imageView_h*2/3-1.375f*temp_heigth;//温度计在画布中的高度定位点
        paint.reset();
        paint.setAntiAlias(true);
        // The scaled bitmap is drawn once and then recycled, since nothing below reads it again.
        canvas1.drawBitmap(thermometer,height,y_Thermometer,paint);
        thermometer.recycle();
        textPaint.reset();
        textSize=43f*screenHeight/1280;
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setShadowLayer(7.0f,shadowLength,shadowLength,0x3F111111);
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xEFFFFFFF);
        canvas1.drawText(weather_string1,height,line_y0+1.0f*textSize,textPaint);
        textSize=screenHeight*(55f/1280);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The x position is the margin plus 0.7425 thermometer heights, just past the icon, which
        // is 0.45 heights wide. The baseline sits 0.85 text sizes below the icon's top.
        canvas1.drawText(weather_string2,(height+0.74249995f*temp_heigth),y_Thermometer+0.85f*textSize,textPaint);

        return bitmap_weather;
    }
    /**
     * Draws a calendar-style card half the view wide and three quarters tall. It contains the
     * weekday, the date, one large or two small weather icons, a dotted rule, a centered
     * temperature, a gray label with "MY DAY", then "I'M HERE" and the city.
     */
    public Bitmap design4(){
        //构造参数
        float edge=(imageView_h/3+imageView_w)/88f;//阴影边缘
        int weather_background_h=(int)(imageView_h*0.75f);
        int weather_background_w=imageView_w/2;

        //建立变量bitmap_weather为背景图Bitmap
        Bitmap bitmap_weather=Bitmap.createBitmap((int)(weather_background_w*1.6f+edge+5),weather_background_h+(int)edge+5, Bitmap.Config.ARGB_8888);
        // The bitmap is 1.6 card widths wide plus edge and 5 px. The card rectangle itself uses
        // the full card size, with no edge subtracted.
        Canvas canvas1=new Canvas(bitmap_weather);
        canvas1.drawColor(Color.TRANSPARENT);
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShadowLayer(5.0f,edge,edge,0x19222222);
        paint.setColor(0x2A111111);
        RectF rectf=new RectF(0,0,weather_background_w,weather_background_h);//大背景区域
        canvas1.drawRoundRect(rectf,12,12,paint);

        // Returns a three-letter weekday, or null when weather_string1 does not parse as a 年/月/日
        // date.
        String English_day_week=transformWeek(weather_string1);
        //绘制星期和日期
        TextPaint textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float textSize=45f*screenHeight/1280;
        textPaint.setTextSize(textSize);
        int shadowLength=(int)(3f*screenWidth/720);
        textPaint.setShadowLayer(7.0f,shadowLength,shadowLength,0x3F111111);
        textPaint.setColor(0xEFFFFFFF);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // This measures with a default Paint and scales by textSize/11. The result is unused here,
        // and it is 0 when English_day_week is null.
        float mLengthString=English_day_week==null?0f:textSize/11.0f*(new Paint().measureText(English_day_week));
        float width=19f*screenWidth/720;//光标左移x轴坐标
        float height=75f*screenHeight/1280;//光标右移y轴坐标
        // transformWeek returns null when the date does not parse, so that row is skipped. The
        // date row below is skipped the same way.
        if(English_day_week!=null) canvas1.drawText(English_day_week,width,height,textPaint);
        //绘制日期
        String English_date=translateDateFormat(weather_string1);
        // The date row baseline sits 40 scaled units below the weekday row and uses the same
        // paint.
        height=115f*screenHeight/1280;
        if(English_date!=null) canvas1.drawText(English_date,width,height,textPaint);

        //加载天气Bitmap，并绘制天气Bitmap
        int real_num1=real_num_of_weatherIcon(the_weather1);
        int real_num2=real_num_of_weatherIcon(the_weather2);
        // The haze test checks the raw code 53. A second code of 99 also forces the single large
        // icon.
        if(the_weather2==99||real_num1==real_num2||the_weather1==53||the_weather2==53) {//如果两个天气都一样或者有一天为霾，则用大图表示天气
            if(the_weather1==53||the_weather2==53) num_translate_to_weatherIcon(53);
            else num_translate_to_weatherIcon(the_weather1);
            paint.reset();
            paint.setAntiAlias(true);
            width=weather_background_w/6f;//天气左移x轴坐标
            height=125f*screenHeight/1280;//天气右移y轴坐标
            // The large icon is two thirds of the card width, with height 0.793 of that width: a
            // 300 px card gives 200x158.
            weather_icon=Bitmap.createScaledBitmap(weather_icon,(int)(weather_background_w*2f/3),(int)(weather_background_w*2f/3*0.793f),true);
            canvas1.drawBitmap(weather_icon,width,height,paint);
        } else {//否则分别绘制两个天气Bitmap
            num_translate_to_weatherIcon(the_weather1);
            paint.reset();
            paint.setAntiAlias(true);
            width=weather_background_w/20f;//天气左移x轴坐标
            // Small icons are 0.45 card widths wide. The extra y offset of 13/120 of 0.793 card
            // widths is half the height difference from the large icon (80/120 versus 54/120),
            // which centers them in the same band.
            height=125f*screenHeight/1280+weather_background_w*0.793f*13f/120;//天气右移y轴坐标
            weather_icon=Bitmap.createScaledBitmap(weather_icon,(int)(weather_background_w*0.45f),(int)(weather_background_w*0.45*0.793f),true);
            canvas1.drawBitmap(weather_icon,width,height,paint);
            num_translate_to_weatherIcon(the_weather2);
            weather_icon=Bitmap.createScaledBitmap(weather_icon,(int)(weather_background_w*0.45f),(int)(weather_background_w*0.45f*0.793f),true);
            // x is width*10, i.e. half the card width. The first icon covers 0.05 to 0.5 of the
            // card and the second covers 0.5 to 0.95.
            canvas1.drawBitmap(weather_icon,width*10f,height,paint);
        }
        // Only the last scaled icon is recycled here, and the field is null again after design4
        // returns.
        weather_icon.recycle(); weather_icon=null;

        //绘制虚线
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
        paint.setColor(0xEFFFFFFF);
        width=30f*screenWidth/720;//虚线左移x轴坐标
        // The dotted rule runs along the bottom of the large icon band, whichever icon layout was
        // drawn.
        height=125f*screenHeight/1280+weather_background_w*2f/3*0.793f;//虚线右移y轴坐标
        // One point every 6 px, inset by 30/720 of the screen width on both sides. A card narrower
        // than twice the inset draws no points.
        for(int mCx=(int)width;mCx<weather_background_w-width;mCx+=6){
            canvas1.drawPoint(mCx,height,paint);
        }

        //绘制温度
        textSize=60f*screenHeight/1280;
        textPaint.setTextSize(textSize);
        textPaint.setShadowLayer(7.0f,shadowLength,shadowLength,0x3F111111);
        textPaint.setColor(0xEFFFFFFF);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Scaling a default Paint's measurement by textSize/11 estimates the string's width at
        // this size, and (card width − estimate)/2 centers it. weather_string2 must be non-null
        // here.
        mLengthString=textSize/11.0f*(new Paint().measureText(weather_string2));
        width=(weather_background_w-mLengthString)/2f;
        // From here on each row's baseline is offset from the previous row's, so changing one
        // offset moves every row below it.
        height+=80f*screenHeight/1280;
        canvas1.drawText(weather_string2,width,height,textPaint);

        //绘制文字背景
        width=45f*screenWidth/720;//光标左移x轴坐标
        // The gray label spans 32 to 97 scaled units below the temperature baseline and is inset
        // 45/720 of the screen width on each side. "MY DAY", 80 units down, therefore lands inside
        // it.
        rectf=new RectF(width,32f*screenHeight/1280+height,weather_background_w-width,97f*screenHeight/1280+height);
        paint.setShadowLayer(5.0f,edge/3,edge/3,0x3F222222);
        paint.setColor(0xDF888888);
        canvas1.drawRoundRect(rectf,12,12,paint);

        //绘制MY DAY
        textSize=45f*screenHeight/1280;
        // reset drops the temperature's shadow, so "MY DAY" is drawn without one. The next row
        // sets the shadow again.
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFFEEEEEE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        width=71f*screenWidth/720;//光标左移x轴坐标
        height+=80f*screenHeight/1280;//光标右移y轴坐标
        canvas1.drawText("MY DAY",width,height,textPaint);
        //绘制I'M HERE
        textSize=38f*screenHeight/1280;
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setShadowLayer(7.0f,shadowLength,shadowLength,0x3F111111);
        textPaint.setColor(0xEFFFFFFF);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mLengthString=textSize/11.0f*(new Paint().measureText("I'M HERE"));
        width=(weather_background_w-mLengthString)/2f;//光标左移x轴坐标
        height+=75f*screenHeight/1280;//光标右移y轴坐标
        canvas1.drawText("I'M HERE",width,height,textPaint);
        //绘制城市
        if(weather_string0.length()>=6) textSize=38f*screenHeight/1280;
        else if(weather_string0.length()==5) textSize=45f*screenHeight/1280;
        else textSize=50f*screenHeight/1280;
        // The city size shrinks with length: six or more characters use 38, exactly five use 45,
        // and shorter names use 50 (per 1280 of screenHeight). The text is then centered like the
        // temperature.
        textPaint.setTextSize(textSize);
        mLengthString=textSize/11.0f*(new Paint().measureText(weather_string0));
        width=(weather_background_w-mLengthString)/2f;
        height+=50f*screenHeight/1280;
        canvas1.drawText(weather_string0,width,height,textPaint);

        return bitmap_weather;
    }

    //提取温度值
    private int getFirstFigureOfTemp(String temp){//提取第一个温度值
        // Reads the leading one- or two-digit integer, with an optional '-'. 100 is returned when
        // no digit follows or a third digit appears. Examples: "12~20" gives 12, "-5~3" gives -5,
        // "123" gives 100. The string must be non-empty.
        int[] tmp1=new int[5];
        int tmp2=100;
        int flag_num=0;
        if(temp.charAt(0)=='-'){
            flag_num=1;
            // Index 0 holds the '-', so digits land in tmp1[1..].
            while(flag_num<4&&flag_num<temp.length()&&temp.charAt(flag_num)<='9'&&temp.charAt(flag_num)>='0') {tmp1[flag_num]=Integer.parseInt(""+temp.charAt(flag_num));flag_num++;}
            // With a sign, flag_num also counts the '-', so 3 means two digits and 2 means one.
            if(flag_num==3) {tmp2=(tmp1[1]*10+tmp1[2])*(-1);}
            else if(flag_num==2) {tmp2=tmp1[1]*(-1);}
        }
        else{
            flag_num=0;
            while(flag_num<3&&flag_num<temp.length()&&temp.charAt(flag_num)<='9'&&temp.charAt(flag_num)>='0') {tmp1[flag_num]=Integer.parseInt(""+temp.charAt(flag_num));flag_num++;}
            // Without a sign, the loop caps at three characters, so a three-digit run leaves
            // flag_num at 3 and keeps 100.
            if(flag_num==2) {tmp2=tmp1[0]*10+tmp1[1];}
            else if(flag_num==1) {tmp2=tmp1[0];}
        }
        return tmp2;
    }
    /**
     * Collects every digit and '-' appearing after the first '~', then applies the same one- or
     * two-digit rule as the first value, with 100 when it does not fit. Examples: "3~12" gives 12,
     * "3~-7" gives -7.
     */
    private int getSecondFigureOfTemp(String temp){//提取第二个温度值
        char[] tmp1=new char[5];
        int tmp2=100;
        int tmp1_num=0;
        boolean temp_=false;
        for(int i=0;i<temp.length();i++){
            char temp_char=temp.charAt(i);
            if(temp_&&(((temp_char<='9'&&temp_char>='0')||temp_char=='-'))) {
                tmp1[tmp1_num]=temp_char;
                tmp1_num++;
            }
            // The flag is set after the check, so the '~' itself is skipped. Without any '~'
            // nothing is collected, tmp1[0] stays '\0', and the result is 100.
            if(temp_char=='~') temp_=true;
        }
        // tmp1_num counts the sign, so with '-' a count of 2 means one digit and 3 means two.
        if(tmp1[0]=='-'){
            if(tmp1_num==2) {tmp2=(Integer.parseInt(""+tmp1[1]))*(-1);}
            else if(tmp1_num==3){tmp2=(Integer.parseInt(""+tmp1[1])*10+Integer.parseInt(""+tmp1[2]))*(-1);}
        }
        else{
            if(tmp1_num==1) {tmp2=Integer.parseInt(""+tmp1[0]);}
            else if(tmp1_num==2){tmp2=Integer.parseInt(""+tmp1[0])*10+Integer.parseInt(""+tmp1[1]);}
        }
        return tmp2;
    }
    //数字对应天气
    void num_translate_to_weatherIcon(int temp_num){
        // Decodes a fresh bitmap into weather_icon on every call. Several codes share one
        // drawable, for example 7 and 8 use weather3 and 21 to 25 use weather22. Codes without a
        // case, such as 32 to 52 or 99, fall to weather_default.
        switch(temp_num){
            case 0:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather0);
                break;
            case 1:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather1);
                break;
            case 2:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather2);
                break;
            case 3:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather3);
                break;
            case 4:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather4);
                break;
            case 5:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather5);
                break;
            case 6:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather6);
                break;
            case 7:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather3);
                break;
            case 8:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather3);
                break;
            case 9:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather9);
                break;
            case 10:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather9);
                break;
            case 11:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather9);
                break;
            case 12:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather9);
                break;
            case 13:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather13);
                break;
            case 14:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather13);
                break;
            case 15:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather13);
                break;
            case 16:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather13);
                break;
            case 17:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather13);
                break;
            case 18:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather18);
                break;
            case 19:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather19);
                break;
            case 20:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather20);
                break;
            case 26:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather13);
                break;
            case 27:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather13);
                break;
            case 28:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather13);
                break;
            case 29:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather20);
                break;
            case 30:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather20);
                break;
            case 31:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather20);
                break;
            case 21:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather22);
                break;
            case 22:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather22);
                break;
            case 23:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather22);
                break;
            case 24:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather22);
                break;
            case 25:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather22);
                break;
            case 53:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather53);
                break;
            default:
                weather_icon= BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.weather_default);
                break;
        }
    }
    private String translate_to_day_of_week(int temp_num) {
        String mTemp=null;
        // Calendar.DAY_OF_WEEK numbers days 1 (Sunday) through 7 (Saturday). Any other value
        // yields null.
        switch(temp_num){
            case 1:
                mTemp="SUN"; break;
            case 2:
                mTemp="MON"; break;
            case 3:
                mTemp="TUE"; break;
            case 4:
                mTemp="WED"; break;
            case 5:
                mTemp="THU"; break;
            case 6:
                mTemp="FRI"; break;
            case 7:
                mTemp="SAT"; break;
        }
        return mTemp;
    }
    private int real_num_of_weatherIcon(int the_number){
        // The group values follow the drawable choice in num_translate_to_weatherIcon, except that
        // 31 is grouped with 53. Unlisted codes all return 100, so two unlisted codes count as
        // equal.
        int mTemp=100;
        switch(the_number){
            case 0:
                mTemp=0;break;
            case 1:
                mTemp=1;break;
            case 2:
                mTemp=2;break;
            case 3:
                mTemp=3;break;
            case 4:
                mTemp=4;break;
            case 5:
                mTemp=5;break;
            case 6:
                mTemp=6;break;
            case 7:
                mTemp=3;break;
            case 8:
                mTemp=3;break;
            case 9:
                mTemp=9;break;
            case 10:
                mTemp=9;break;
            case 11:
                mTemp=9;break;
            case 12:
                mTemp=9;break;
            case 13:
                mTemp=13;break;
            case 14:
                mTemp=13;break;
            case 15:
                mTemp=13;break;
            case 16:
                mTemp=13;break;
            case 17:
                mTemp=13;break;
            case 18:
                mTemp=18;break;
            case 19:
                mTemp=19;break;
            case 20:
                mTemp=20;break;
            case 26:
                mTemp=13;break;
            case 27:
                mTemp=13;break;
            case 28:
                mTemp=13;break;
            case 29:
                mTemp=20;break;
            case 30:
                mTemp=20;break;
            case 31:
            case 53:
                mTemp=53;break;
            case 21:
                mTemp=22;break;
            case 22:
                mTemp=22;break;
            case 23:
                mTemp=22;break;
            case 24:
                mTemp=22;break;
            case 25:
                mTemp=22;break;
        }
        return mTemp;
    }
    private String translate_to_month(int temp_num){
        String mTemp=null;
        // Expects 1 to 12, so callers add 1 to Calendar.MONTH, which is zero-based. Anything else
        // yields null.
        switch(temp_num){
            case 1:
                mTemp="JAN"; break;
            case 2:
                mTemp="FEB"; break;
            case 3:
                mTemp="MAR"; break;
            case 4:
                mTemp="APR"; break;
            case 5:
                mTemp="MAY"; break;
            case 6:
                mTemp="JUN"; break;
            case 7:
                mTemp="JUL"; break;
            case 8:
                mTemp="AUG"; break;
            case 9:
                mTemp="SEP"; break;
            case 10:
                mTemp="OCT"; break;
            case 11:
                mTemp="NOV"; break;
            case 12:
                mTemp="DEC"; break;
        }
        return mTemp;
    }
    //转换日期格式
    private String translateDateFormat(String date){
        // The pattern matches dates written as year 年 month 月 day 日. A ParseException is printed
        // and turns into a null result, which design4 uses to skip the row.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy年MM月dd日",Locale.ENGLISH);
        Date myDate=null;
        try {
            myDate=simpleDateFormat.parse(date);
        }catch (ParseException e){
            e.printStackTrace();
        }
        if(myDate==null) return null;
        else {
            // The literal '/' in the pattern makes this produce "/" followed by the four-digit
            // year. The result reads month abbreviation, '.', day without a leading zero, then
            // that suffix.
            SimpleDateFormat newSimpleDateFormat=new SimpleDateFormat("/yyyy",Locale.ENGLISH);
            String year=newSimpleDateFormat.format(myDate);

            // Both the parser and Calendar.getInstance use the default time zone, so the day and
            // month read back match the parsed fields.
            Calendar mCalendar=Calendar.getInstance();
            mCalendar.setTime(myDate);
            int day=mCalendar.get(Calendar.DAY_OF_MONTH);
            int month=mCalendar.get(Calendar.MONTH)+1;
            return translate_to_month(month)+"."+day+year;
        }
    }
    private String transformWeek(String date){
        // Parses with the same pattern as translateDateFormat, so the weekday and date rows in
        // design4 either both appear or both are skipped.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy年MM月dd日",Locale.ENGLISH);
        Date myDate=null;
        try {
            myDate=simpleDateFormat.parse(date);
        }catch (ParseException e){
            e.printStackTrace();
        }
        if(myDate==null) return null;
        Calendar cal=Calendar.getInstance();
        cal.setTime(myDate);
        int week=cal.get(Calendar.DAY_OF_WEEK);
        return translate_to_day_of_week(week);
    }
}
