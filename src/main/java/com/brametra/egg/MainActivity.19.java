package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import com.baidu.location.BDLocation;
import com.image.crop.CropImageViewOrign;
import com.image.crop.EditImage;
import com.image.decoration.ImageFrameAdder;
import com.garravio.weather.ConnectionDetector;
import com.garravio.weather.Location;
import com.garravio.weather.WeatherDesign;
import com.my.filter.ImageUtil;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.spring.menu.control.ImageButtonExtend;

public class MainActivity extends Activity implements IWeiboHandler.Response {

    public static Context mContext;
    private EditImage mEditImage;
    public static CropImageViewOrign imageView;
    public static ImageView magnify;//放大镜控件
    Animation left_in;//多个对象共用动画
    LinearLayout decoration_Container6;//图像装饰的容器，装饰天气
    LinearLayout layout_adjust_decoration;//图像装饰中间调整框
    Bitmap mBitmap; // The bitmap being edited
    Bitmap tmpBitmap;//可以理解为mBitmap的备份
    SeekBar seekBar_widget_scale;
    SeekBar seekBar_widget_rotation;
    int design_num;//存储天气的第几种设计方案
    private boolean small_decoration_showing = false;//小装饰控件的操作状态
    ImageFrameAdder mImageFrameAdder;
    int degree_decoration;
    ImageButton comparison;
    ImageButton rotate90;
    private boolean adding_face = false;//图像装饰中 face是否被选中
    LinearLayout decoration_Container8 = null;//图像装饰的容器，装饰面部效果
    ImageButton facedetector;
    public static int face_detector_view_w;//面部检测界面 控件的宽度
    public static int face_detector_view_h;//面部检测界面 控件的高度
    public static boolean sign_of_face_if_moved = false;//是否标记了面部
    public static float the_eye1_X, the_eye1_Y;//面部检测界面得到的人脸关键点位置信息
    public static float the_eye2_X, the_eye2_Y;//面部检测界面得到的人脸关键点位置信息
    public static float the_mouth_X, the_mouth_Y;//面部检测界面得到的人脸关键点位置信息
    boolean if_scale_the_face = false;//面部检测界面 控件是否缩放
    ImageButtonExtend city;//图像装饰中的天气架构
    private Handler mHandlerWeatherError;//显示得到数据的各个阶段信息
    @SuppressLint("HandlerLeak")
    private Handler mHandler_of_caricature;
    boolean weatherInfo;//是否得到了天气信息
    boolean locationInfo;//是否得到了位置信息
    Thread obtainWeatherThread;
    String weather_string0;

    Bitmap face_of_sketch;
    public static int screenWidth, screenHeight;
    public static int magnify_l = 160;//放大镜控件的边长

    private void drawWeather(Bitmap bmp) {
        decoration_constant(true, false, true, false);
        decoration_new_mode = false;
        small_decoration_showing = true;

        // tmpBitmap is set again after doodle_small so the view shows the bitmap the decoration
        // was drawn onto.
        imageView.setImageBitmap(tmpBitmap);
        imageView.mHighlightViews.clear();
        mEditImage.mSaving = false;
        //下面是重要的代码
        imageView.hideHighlightView();
        imageView.invalidate();
        // The state numbers select the image view's mode: 5 for weather, 10 for caricature, 15 for
        // face marking.
        imageView.setState(5);//对应的mMode
        mImageFrameAdder.doodle_small(bmp);
        imageView.setImageBitmap(tmpBitmap);
        // 45 is the neutral starting point for both sliders when a new decoration is placed.
        seekBar_widget_scale.setProgress(45);
        seekBar_widget_rotation.setProgress(45);
    }

    private void addWeatherButton(int res, View.OnClickListener mOnClickListener) {
        // The button width is 0.140625 of the screen height, which is 180 pixels on a 1280-pixel
        // screen.
        int elements_w = (int) (screenHeight * 0.140625f);
        LinearLayout.LayoutParams elements_params = new LinearLayout.LayoutParams(elements_w, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageButtonExtend decoration_weather = new ImageButtonExtend(this);
        // 0xfff5ee has no alpha byte, so this color is fully transparent.
        decoration_weather.setBackgroundColor(0xfff5ee);//设置背景颜色
        decoration_weather.setLayoutParams(elements_params);
        decoration_weather.setImageDrawable(pressedButtonDrawable(res));
        decoration_weather.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        decoration_Container6.addView(decoration_weather);
        //监听事件
        decoration_weather.setOnClickListener(mOnClickListener);
    }

    private void button_click_content(int design) {
        // The first tap only remembers the design and starts locating; when the weather arrives,
        // design_num tells which design to draw. A tap after weatherInfo is set draws the design
        // immediately.
        if (weatherInfo) {
            drawParticularWeather(design);
        } else {
            if (new ConnectionDetector(mContext).isConnectingToInternet()) {
                design_num = design;
                mHandlerWeatherError.sendEmptyMessage(1);//弹出获取天气界面对话框
                try {
                    getLocation();
                } catch (Exception e) {
                    // Exceptions from starting the location request are shown as message 3 and not
                    // rethrown.
                    mHandlerWeatherError.sendEmptyMessage(3);//太过于频繁的点击会导致，无法连接到服务
                }
            } else
                Toast.makeText(this, "未连接网络", Toast.LENGTH_SHORT).show();
        }
    }

    void add_decoration_other5() {

        //当前选择的城市
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                Toast.makeText(MainActivity.this, "正在维护升级", Toast.LENGTH_SHORT).show();
            }
        });


        addWeatherButton(R.drawable.decoration_weather1_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                MainActivity.this.button_click_content(1);
            }
        });


        addWeatherButton(R.drawable.decoration_weather2_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                button_click_content(2);
            }
        });


        addWeatherButton(R.drawable.decoration_weather3_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                button_click_content(3);
            }
        });


        addWeatherButton(R.drawable.decoration_weather4_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                button_click_content(4);
            }
        });
    }

    private void getLocation() {
        Location.getInstance(this).setLocationCompletedListener(new Location.LocationCompletedListener() {
            @Override
            public void onLocationCompleted(BDLocation location) {
                weather_string0 = location.getCity();
                if (!TextUtils.isEmpty(weather_string0)) {
                    locationInfo = true;
                    // Drops the last character of the city name before the weather lookup; for
                    // Chinese city names this is the trailing administrative suffix. The isEmpty
                    // check above guarantees the length is at least 1, so substring cannot throw.
                    weather_string0 = weather_string0.substring(0, weather_string0.length() - 1);
                    //开始子线程，访问网络 获得天气信息
                    obtainWeatherThread = new ObtainWeatherTask();
                    obtainWeatherThread.start();
                } else {
                    mHandlerWeatherError.sendEmptyMessage(4);//无法获取定位的城市信息
                }
            }
        });
        // The listener is registered before startLocation so that an early callback is not missed.
        // Each tap replaces the listener on the shared singleton.
        Location.getInstance(this).startLocation();
    }

    private void drawParticularWeather(int num) {
        switch (num) {
            case 1:
                drawWeather((new WeatherDesign(createWeatherBundle())).design1());
                break;
            case 2:
                drawWeather(new WeatherDesign(createWeatherBundle()).design2());
                break;
            case 3:
                drawWeather(new WeatherDesign(createWeatherBundle()).design3());
                break;
            case 4:
                drawWeather(new WeatherDesign(createWeatherBundle()).design4());
                break;
            default:
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void popup_weather_dialog() {
        new AlertDialog.Builder(mContext)
                .setMessage("获取天气界面")
                .setPositiveButton("确定", null)
                .show();
    }

    boolean decoration_new_mode;


    private void product_caricature(int head, int body, float boundary, float sum_eyes_mouth_triangle, float degree_eyes, float X_face_center, float Y_face_center) {
        decoration_constant(true, true, false, false);
        small_decoration_showing = true;
        adding_face = true;
        imageView.mHighlightViews.clear();
        mEditImage.mSaving = false;
        //下面是重要的代码
        imageView.hideHighlightView();
        imageView.invalidate();
        imageView.setState(10);//对应的mMode
        mImageFrameAdder.doodle_new_2(face_of_sketch, head, body, boundary, sum_eyes_mouth_triangle, degree_eyes, X_face_center, Y_face_center);
        seekBar_widget_scale.setProgress(45);
        seekBar_widget_rotation.setProgress(45);
        // Passes 1 to setTemperarySaveOrLocalSave so that the caricature counts as a temporary
        // result.
        setTemperarySaveOrLocalSave(1);

    }

    private Bitmap crop_the_face(Bitmap bmp) {
        Bitmap bmp2;
        /************************下面这一部分是为了保证使用的图像宽度、长度在目标大小内*/
        if (bmp.getWidth() <= face_detector_view_w && bmp.getHeight() <= face_detector_view_h)//图像宽度、长度都小
            bmp2 = bmp.copy(Bitmap.Config.ARGB_8888, true);
        else {
            // The smaller of the two ratios is used so that both sides fit. Example: a 960×640
            // image in a 480×480 view gives ratios 0.5 and 0.75, so it is scaled by 0.5 to
            // 480×320.
            float rateWidth = 1.0f * face_detector_view_w / bmp.getWidth();//宽已经小了 取高
            float rateHeigth = 1.0f * face_detector_view_h / bmp.getHeight();//高已经小了 取宽
            float rate = Math.min(rateWidth, rateHeigth);
            bmp2 = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * rate), (int) (bmp.getHeight() * rate), true);
            bmp2 = bmp2.copy(Bitmap.Config.ARGB_8888, true);
        }
        //周长是所有边长之和
        float perimeter_of_tri = (float) (Math.sqrt(Math.pow(the_eye1_X - the_eye2_X, 2) + Math.pow(the_eye1_Y - the_eye2_Y, 2))
                + Math.sqrt(Math.pow(the_eye1_X - the_mouth_X, 2) + Math.pow(the_eye1_Y - the_mouth_Y, 2))
                + Math.sqrt(Math.pow(the_eye2_X - the_mouth_X, 2) + Math.pow(the_eye2_Y - the_mouth_Y, 2)));
        // edge_w and edge_h are the letterbox margins of the scaled image inside the detector
        // view; the marked points are in view coordinates, so these margins are subtracted to get
        // image coordinates. Example: view 480 wide, image 400 wide gives edge_w = 40.
        int edge_w = (face_detector_view_w - bmp2.getWidth()) / 2;
        int edge_h = (face_detector_view_h - bmp2.getHeight()) / 2;
        float center_x = (the_eye1_X + the_eye2_X + the_mouth_X) / 3f;
        float center_y = (the_eye1_Y + the_eye2_Y + the_mouth_Y) / 3f;
        // The crop is 0.88 × perimeter wide and 1 × perimeter tall, so its size follows the
        // eye-eye-mouth triangle: a triangle with sides 100, 120, 120 has perimeter 340 and gives
        // a 299×340 face bitmap. If the three points coincide the perimeter is 0 and createBitmap
        // throws on a zero size, so the face must be marked before this runs.
        Bitmap face0 = Bitmap.createBitmap((int) (0.88f * perimeter_of_tri), (int) ((perimeter_of_tri)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(face0);
        canvas.drawColor(Color.WHITE);
        //把面部中心移到新图的中心
        canvas.drawBitmap(bmp2,
                0.44f * perimeter_of_tri - (center_x - edge_w), 0.5f * perimeter_of_tri - (center_y - edge_h), new Paint(Paint.ANTI_ALIAS_FLAG));
        // bmp2 is always a fresh copy or scaled bitmap here and never the caller's bitmap, so
        // recycling it leaves tmpBitmap untouched.
        bmp2.recycle();

        /*************************************************************
         * 这里是添加美颜和素描效果
         */
        face0 = (new ImageUtil()).sketch(face0, 15.0);
        face0 = face0.copy(Bitmap.Config.ARGB_8888, true);
        face0 = new ImageUtil().blue(face0);
        face0 = face0.copy(Bitmap.Config.ARGB_8888, true);
        return face0;
    }


    private void face_detector_dialog() {
        magnify_l = (int) (screenHeight * 0.125f);//取屏幕高度的0.125倍
        //弹出一个式样对话框，每一个式样为一个layer的View
        View face_Dialog = MainActivity.this.getLayoutInflater().inflate(R.layout.face_detector_dialog, null);
        final CropImageViewOrign croo_image_view1 = (CropImageViewOrign) face_Dialog.findViewById(R.id.face_detector_view);
        magnify = (ImageView) face_Dialog.findViewById(R.id.magnify);

        face_detector_view_w = tmpBitmap.getWidth();
        face_detector_view_h = tmpBitmap.getHeight();
        //宽和长至少为放大镜边长的3倍
        if (face_detector_view_w < magnify_l * 3) face_detector_view_w = magnify_l * 3;
        if (face_detector_view_h < magnify_l * 3) face_detector_view_h = magnify_l * 3;
        RelativeLayout.LayoutParams face_detector_view_params = new RelativeLayout.LayoutParams(face_detector_view_w, face_detector_view_h);
        face_detector_view_params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);//-1 即 RelativeLayout.TRUE
        croo_image_view1.setLayoutParams(face_detector_view_params);

        RelativeLayout.LayoutParams magnify_params = new RelativeLayout.LayoutParams(magnify_l, magnify_l);
        magnify_params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.face_detector_view);
        magnify.setLayoutParams(magnify_params);
        //图片居中显示且不放大
        croo_image_view1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The dialog gets its own EditImage and ImageFrameAdder bound to its own view, so its
        // state never touches the main imageView's editor. The marker coordinates, however, are
        // shared through ImageFrameAdder's static fields.
        final EditImage mEditImageOfFace = new EditImage(mContext, croo_image_view1, tmpBitmap);
        final ImageFrameAdder mImageFrameAdderOfFace = new ImageFrameAdder(mContext, croo_image_view1, tmpBitmap);
        croo_image_view1.setEditImage(mEditImageOfFace);
        croo_image_view1.setImageBitmap(tmpBitmap);
        croo_image_view1.mHighlightViews.clear();
        mEditImageOfFace.mSaving = false;
        //下面是重要的代码
        croo_image_view1.hideHighlightView();
        croo_image_view1.invalidate();
        croo_image_view1.setState(15);//对应的mMode
        mImageFrameAdderOfFace.doodleOfFace(R.drawable.eye_position, R.drawable.mouse_position);
        AlertDialog mAlertDialog = new AlertDialog.Builder(mContext)
                .setMessage("调整光标分别到双眼和嘴")
                .setView(face_Dialog)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (if_scale_the_face) {
                            tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            imageView.setImageBitmap(tmpBitmap);
                            if_scale_the_face = false;//取消了就要恢复
                        }
                        // This is restored only after a previous confirm; before the first confirm
                        // the the_* fields have never been set from the markers.
                        if (sign_of_face_if_moved) {
                            //如果是开始取消了 标记face，但后续继续调整，然后取消弹出框，那么就将eye和mouth还原
                            ImageFrameAdder.eye1_X = the_eye1_X;
                            ImageFrameAdder.eye1_Y = the_eye1_Y;
                            ImageFrameAdder.eye2_X = the_eye2_X;
                            ImageFrameAdder.eye2_Y = the_eye2_Y;
                            ImageFrameAdder.mouth_X = the_mouth_X;
                            ImageFrameAdder.mouth_Y = the_mouth_Y;
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Commits the marker positions from the shared ImageFrameAdder statics
                        // into the activity's statics. The cancel paths copy in the opposite
                        // direction, so the last confirmed marks survive a cancelled adjustment.
                        the_eye1_X = ImageFrameAdder.eye1_X ;
                        the_eye1_Y = ImageFrameAdder.eye1_Y ;
                        the_eye2_X = ImageFrameAdder.eye2_X ;
                        the_eye2_Y = ImageFrameAdder.eye2_Y ;
                        the_mouth_X = ImageFrameAdder.mouth_X ;
                        the_mouth_Y = ImageFrameAdder.mouth_Y ;
                        sign_of_face_if_moved = true;//如果点击了确定按钮，就标记face


                        //这里面要新开一个线程来提升用户体验
                        new Thread() {
                            @Override
                            public void run() {
                                mHandler_of_caricature.sendEmptyMessage(0);

                                Message msg = new Message();
                                // This runs off the UI thread and reads tmpBitmap and the static
                                // face points. Message what=0 is sent first and what=1 carries the
                                // finished bitmap, so the handler sees them in that order.
                                msg.obj = (crop_the_face(tmpBitmap)).copy(Bitmap.Config.ARGB_8888, true);
                                msg.what = 1;
                                mHandler_of_caricature.sendMessage(msg);
                            }
                        }.start();
                        // This reset runs on the UI thread right after the worker thread starts,
                        // so tmpBitmap may be replaced while crop_the_face is still reading the
                        // old reference. The old bitmap object itself is not recycled here.
                        if (if_scale_the_face) {
                            tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            imageView.setImageBitmap(tmpBitmap);
                            if_scale_the_face = false;//取消了就要恢复
                        }
                    }
                })
                .create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
        //注册事件监听 位置保存
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //如果是开始取消了 标记face，但后续继续调整，然后取消弹出框，那么就将eye和mouth还原
                if (sign_of_face_if_moved) {
                    ImageFrameAdder.eye1_X = the_eye1_X;
                    ImageFrameAdder.eye1_Y = the_eye1_Y;
                    ImageFrameAdder.eye2_X = the_eye2_X;
                    ImageFrameAdder.eye2_Y = the_eye2_Y;
                    ImageFrameAdder.mouth_X = the_mouth_X;
                    ImageFrameAdder.mouth_Y = the_mouth_Y;
                }
            }
        });

        Window dialogWindow = mAlertDialog.getWindow();
        //必须写在show方法的后面，即先显示，后设置，否则无效
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    private void caricature_button(int icon, View.OnClickListener mOnClickListener) {
        int elements_w = (int) (screenHeight * 0.109375f);
        int elements_h = (int) (screenHeight * 0.125f);
        LinearLayout.LayoutParams elements_params = new LinearLayout.LayoutParams(elements_w, elements_h);
        elements_params.gravity = Gravity.CENTER_VERTICAL;
        ImageButtonExtend mImageButtonExtend = new ImageButtonExtend(this);
        mImageButtonExtend.setBackgroundColor(0xfff5ee);//设置背景颜色
        mImageButtonExtend.setLayoutParams(elements_params);
        mImageButtonExtend.setImageDrawable(pressedButtonDrawable(icon));
        mImageButtonExtend.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        decoration_Container8.addView(mImageButtonExtend);
        //监听事件
        mImageButtonExtend.setOnClickListener(mOnClickListener);
    }


    void add_decoration_other8() {
        //监测按钮
        facedetector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                face_detector_dialog();
            }
        });

        caricature_button(R.drawable.decoration_add_face_4_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                // No sketch face exists until the detector dialog is confirmed and the handler
                // stores it, so the first tap opens face marking instead of drawing.
                if (face_of_sketch == null) {
                    face_detector_dialog();//强制检测面部
                } else {
                    final int head = R.drawable.decoration_addface_4_head;
                    final int body = R.drawable.decoration_addface_4_body;
                    // These are template measurements for the head drawable: the bitmap boundary,
                    // the eye-mouth triangle perimeter, the eye tilt in degrees and the face
                    // center, used to match the user's face to the template.
                    final float boundary = 360.0f;//bitmap边界
                    final float sum_eyes_mouth_triangle = 308.6f;//两眼嘴边界三角形线之和
                    final float degree_eyes = 9f;
                    final float X_face_center = 292.6f;//面部中心偏下
                    final float Y_face_center = 213.3f;//面部中心偏左

                    product_caricature(head, body, boundary, sum_eyes_mouth_triangle, degree_eyes, X_face_center, Y_face_center);
                }
            }
        });


        caricature_button(R.drawable.decoration_add_face_6_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (face_of_sketch == null) {
                    face_detector_dialog();//强制检测面部
                } else {
                    final int head = R.drawable.decoration_addface_6_head;
                    final int body = R.drawable.decoration_addface_6_body;
                    final float boundary = 430.0f;//bitmap边界
                    final float sum_eyes_mouth_triangle = 385.2f;//两眼嘴边界三角形线之和
                    final float degree_eyes = -2.98f;
                    final float X_face_center = 280f;//面部中心
                    final float Y_face_center = 271.3f;//面部中心

                    product_caricature(head, body, boundary, sum_eyes_mouth_triangle, degree_eyes, X_face_center, Y_face_center);
                }
            }
        });

        caricature_button(R.drawable.decoration_add_face_15_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                if (face_of_sketch == null) {
                    face_detector_dialog();//强制检测面部
                } else {
                    final int head = R.drawable.decoration_addface_15_head;
                    final int body = R.drawable.decoration_addface_15_body;
                    final float boundary = 485.0f;//bitmap边界
                    final float sum_eyes_mouth_triangle = 392.2f;//两眼嘴边界三角形线之和
                    final float degree_eyes = 3.37f;
                    final float X_face_center = 479.3f;//面部中心偏下
                    final float Y_face_center = 340.3f;

                    product_caricature(head, body, boundary, sum_eyes_mouth_triangle, degree_eyes, X_face_center, Y_face_center);
                }
            }
        });
    }

    void decoration_constant(boolean visiblity1, boolean visiblity2, boolean visiblity3, boolean visiblity4) {

        //这里是【设计】的公共设置
        degree_decoration = 0;
        // The adjust panel is laid out and animated in only when no small decoration is already
        // showing; callers set small_decoration_showing to true afterwards, so a second decoration
        // keeps the current panel without replaying the animation.
        if (!small_decoration_showing) {
            layout_adjust_decoration.setVisibility(View.VISIBLE);
            layout_adjust_decoration.startAnimation(left_in);
            RelativeLayout.LayoutParams layout_adjust_decoration_params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (visiblity1 && visiblity2)
                layout_adjust_decoration_params.setMargins((int) (screenWidth * 2f * 0.00138889f * 2f), 0, (int) (screenWidth * 48f * 0.00138889f * 2f), 0);
            else
                layout_adjust_decoration_params.setMargins((int) (screenWidth * 2f * 0.00138889f * 2f), 0, (int) (screenWidth * 180f * 0.00138889f * 2f), 0);
            layout_adjust_decoration.setLayoutParams(layout_adjust_decoration_params);
            final LinearLayout layout_adjust_decoration_scale = (LinearLayout) findViewById(R.id.layout_adjust_decoration_scale);
            final LinearLayout layout_adjust_decoration_rotation = (LinearLayout) findViewById(R.id.layout_adjust_decoration_rotation);
            final LinearLayout layout_adjust_decoration_bottom = (LinearLayout) findViewById(R.id.layout_adjust_decoration_bottom);
            if (visiblity1) {
                layout_adjust_decoration_scale.setVisibility(View.VISIBLE);
            } else layout_adjust_decoration_scale.setVisibility(View.GONE);
            if (visiblity2) {
                layout_adjust_decoration_rotation.setVisibility(View.VISIBLE);
            } else layout_adjust_decoration_rotation.setVisibility(View.GONE);

            if (visiblity3) {
                rotate90.setVisibility(View.VISIBLE);
            } else {
                rotate90.setVisibility(View.GONE);
            }


            if (visiblity4) {
                final HorizontalScrollView scroll_text_color = (HorizontalScrollView) findViewById(R.id.scroll_text_color);
                LinearLayout.LayoutParams scroll_text_color_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) ((screenHeight * 43.0f * 0.00078125f * 2f)));
                scroll_text_color.setLayoutParams(scroll_text_color_params);
                layout_adjust_decoration_bottom.setVisibility(View.VISIBLE);
            } else layout_adjust_decoration_bottom.setVisibility(View.GONE);

            comparison.setVisibility(View.GONE);
        }

    }

    private void add_button_to_container() {
        add_button(R.drawable.color_5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xffffffff);
            }
        });
        add_button(R.drawable.color_4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xffb4b4b4);
            }
        });

        add_button(R.drawable.color_6, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xffc8c3a4);
            }
        });

        add_button(R.drawable.color_7, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xffdac6b4);
            }
        });

        add_button(R.drawable.color_3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xff5a5a5a);
            }
        });


        add_button(R.drawable.color_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xff000000);
            }
        });
    }


}
