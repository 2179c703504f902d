/*
 * Bitmap helpers for decoding from files, resources and assets, compressing an image to a file for
 * upload, converting between Bitmap, Drawable and bytes, saving JPEGs, drawing circle and label
 * markers, and deleting a cache folder. The only shared state is the asset manager, fetched from
 * the application context when the class loads. The drawing helpers each create a new bitmap and
 * paint onto it through a Canvas.
 */
package com.ixrotix.user.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ixrotix.user.R;
import com.ixrotix.user.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BitmapUtil {
    /**
     * Set when the class loads, so MyApplication's context must exist before any BitmapUtil member
     * is first touched.
     */
    public static final AssetManager mAsset = MyApplication.getContext().getAssets();
    /**
     * Deletes depth first, removing children before their directory, because File.delete fails on
     * a directory that still has entries. A path that does not exist is neither file nor directory
     * and is left alone.
     */
    public static void RecursionDeleteFile(File fileP) {

        if (fileP.isFile()) {
            fileP.delete();
            return;
        }

        if (fileP.isDirectory()) {
            File[] childFile = fileP.listFiles();
            if (childFile == null || childFile.length == 0) {
                fileP.delete();
                return;
            }

            for (File f : childFile) {
                RecursionDeleteFile(f);
            }
            fileP.delete();
        }
    }

    public static void deleteCacheFile(){
        String pathSd = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = pathSd + "/laopai/";
        RecursionDeleteFile(new File(path));
    }


    /**
     * Bitmap转换成PNG格式的byte[]
     *
     * @param bitmap
     * @return
     */

    public static byte[] bitmapToByte(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("Bitmap为空，请检查你的参数");
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * 获取存储的路径，获取从bitmap压缩到指定位置的图片，然后再讲此图片作为上传的文件（路径）
     *
     * @param oldPath
     * @param newPath
     * @return
     */
    public static File compressImageUpload(String oldPath, String newPath) {
        // The output name is the part after the last slash, e.g. /sdcard/a/b.jpg gives b.jpg. It
        // is appended to newPath with no separator, so newPath must end with one.
        int subPos = oldPath.lastIndexOf("/");
        String fileName = oldPath.substring(subPos + 1);
        //创建一个位图工厂的可选择的参数
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只解析图片的尺寸信息
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(oldPath, options);
        options.inJustDecodeBounds = false;
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int sampleSize = 1;
        float value;

        // The factor is truncated: 1200x900 gives 1200/480 = 2.5, so 2, and 1000x2000 gives
        // 2000/800 = 2.5, so 2. Square images match neither branch and keep 1. The decoder rounds
        // any factor down to a power of two.
        if (outWidth > outHeight && outWidth > 480) {
            value = outWidth / 480f;
            sampleSize = (int) value;
        } else if (outWidth < outHeight && outHeight > 800) {
            value = outHeight / 800f;
            sampleSize = (int) value;
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;

        // oldPath must decode; if decodeFile returns null, the compress call below throws.
        Bitmap bitmap = BitmapFactory.decodeFile(oldPath, options);
        int option = 100;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, option, output);
        // Quality drops in steps of ten from 100 until the JPEG is at most 100 KB. The first pass
        // repeats quality 100, and the loop ends after quality 0, so the output can still exceed
        // 100 KB.
        while ((output.toByteArray().length / 1024) > 100 && option >= 0) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, option, output);
            option -=10;
        }
        String filePath = newPath + fileName;
        File file = new File(newPath);
        if (!file.exists()) {
            file.mkdir();
        }
        File files = new File(filePath);
        try {
            // An existing file is kept and overwritten by the stream. An IOException is only
            // printed, and the File is still returned, possibly empty.
            files.createNewFile();
            try (FileOutputStream FileOutput = new FileOutputStream(files)) {
                output.writeTo(FileOutput);
                FileOutput.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        //返回保存后的文件
        return files;
    }

    /**
     * 利用ThumbnailUtils生成指定大小的图片
     *
     * @param bm
     * @param height
     * @param width
     * @return
     */
    public static Bitmap getThumbnailsBitmap(Bitmap bm, int height, int width) {
        if (bm == null) {
            throw new IllegalArgumentException("图片为空，请检查你的参数");
        }
        // The parameters come in height, width order, but extractThumbnail takes width first; it
        // centre-crops and scales bm to fill that size.
        return ThumbnailUtils.extractThumbnail(bm, width, height);
    }

    /**
     * 得到Bitmap从文件
     *
     * @param pathName
     * @return
     */
    public static Bitmap getBitmapFromFile(String pathName) {
        if (TextUtils.isEmpty(pathName)) {
            throw new IllegalArgumentException("参数为空，请检查你选择的路径:" + pathName);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //只获取图片的大小信息，而不是将整张图片载入在内存中，避免内存溢出
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        opts.inJustDecodeBounds = false;
        // No sample size is set, so this decode loads the image at its full dimensions. decodeFile
        // returns null for a missing or unreadable file.
        return BitmapFactory.decodeFile(pathName, opts);
    }

    /**
     * 得到Bitmap从资源
     * @return Bitmap
     */
    public static Bitmap getBitmapFromResource(Context context, int resId){
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //只获取图片的大小信息，而不是将整张图片载入在内存中，避免内存溢出
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, opts);
        opts.inJustDecodeBounds = false;
        return  BitmapFactory.decodeResource(context.getResources(), resId, opts);
    }
    /**
     * 那Bitmap转换成Drawable
     *
     * @param bm
     * @return
     */
    public static Drawable bitmapToDrawable(Context context, Bitmap bm) {
        if (context == null || bm == null) {
            throw new IllegalArgumentException("参数不合法，请检查你的参数");
        }
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bm);
        return drawable;
    }

    /**
     * Drawable转成Bitmap
     *
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable为空，请检查你的参数");
        }
        // The size comes from the intrinsic width and height, so a drawable reporting -1 makes
        // createBitmap throw. Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use
        // RGB_565 at two bytes per pixel.
        Bitmap bm = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        // draw paints into the drawable's bounds, so without setBounds it would render into an
        // empty rectangle.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bm;
    }

    /**
     * 保存图片
     */
    public static void saveBitmap(Bitmap bm, String picName) {
        // Writes only when external storage is mounted. Missing parent folders are created, an
        // existing file is overwritten at JPEG quality 100, and failures are only logged.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f = null;
            try {
                f = new File(picName);
                if (!f.exists()) {
                    f.getParentFile().mkdirs();
                    f.createNewFile();
                }
                try (FileOutputStream out = new FileOutputStream(f)) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
            } catch (   FileNotFoundException e) {
                Log.e("tag", "saveBitmap: " + e.getMessage());
                return;
            } catch (
                    IOException e) {
                Log.e("tag", "saveBitmap: " + e.getMessage());
                return;
            }
            Log.i("tag", "saveBitmap success: " + f.getAbsolutePath());
        } else {
            Log.e("tag", "saveBitmap failure : sdcard not mounted");
        }
    }

    public static Bitmap  createBitmapCircle2(int bgColor, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 创建画笔
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // size/2 is integer division before the float conversion, so an odd size such as 9 puts
        // the centre and radius at 4.0, not 4.5.
        float radius = size / 2;
        // 填充
        // 填充圆形内部为背景色
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(bgColor);
        canvas.drawCircle(radius, radius, radius, circlePaint);
        return bitmap;
    }

    public static Bitmap  createBitmapCircle(int bgColor,int circleColor,int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 创建画笔
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        float radius = size / 2;
        // 填充
        // 填充圆形内部为背景色
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(bgColor);
        // The filled disc has a quarter of size as its radius and the ring the full half. For size
        // 40 that is a fill of radius 10 and a ring of radius 20, drawn as a hairline since the
        // stroke width stays at its default of zero.
        canvas.drawCircle(radius, radius, size / 2 / 2, circlePaint);
        //描边
        // 空心
        circlePaint.setStyle(Paint.Style.STROKE);
        // 设置线的颜色
        circlePaint.setColor(circleColor);
        canvas.drawCircle(radius, radius, radius, circlePaint);
        return bitmap;
    }

    public static Bitmap createBitmap(Context context, int type, String text) {
        // 创建一个空的Bitmap
        int width = AutoSizeUtils.dp2px(context, 50);
        int height = AutoSizeUtils.dp2px(context, 50);
            Bitmap.Config config = Bitmap.Config.ARGB_8888;

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(bitmap);


            // 创建画笔
            Paint circlePaint = new Paint();
            // 正常绘制
            circlePaint.setStyle(Paint.Style.FILL);
            // 填充为黄色
             circlePaint.setColor(Color.YELLOW);
            //绘制填充矩形
            float w = AutoSizeUtils.dp2px(context, 50);
            float h = AutoSizeUtils.dp2px(context, 50);

            canvas.drawRect(new RectF(w, w, w, h), circlePaint);//长宽高
        //创建文字画笔
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(AutoSizeUtils.dp2px(context, 16));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(context.getResources().getColor(R.color.white));
        //创建背景画笔
        Paint bgPaint = new Paint();
        // type is a color resource id for the square background, but the text 999 always uses the
        // wait color.
        if (text.equals("999")) {
            bgPaint.setColor(context.getResources().getColor(R.color.user_type_color_wait));
        } else {
            bgPaint.setColor(context.getResources().getColor(type));
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float bottom = fontMetrics.bottom;
        float top = fontMetrics.top;
        float i = (bottom - top) / 2;
        // This baseline centres the text vertically: with top -40 and bottom 10, i is 25 and y is
        // centre + 15, so the glyphs span centre - 25 to centre + 25.
        float y = i - bottom + width / 2;
        canvas.drawRect(0, 0,
                width, height, bgPaint);//长宽高
        // Text longer than two characters is cut to its first two, except 999, which is drawn
        // whole.
        if (text.length() >= 2) {
            if (!text.equals("999")) {
                text = text.substring(0, 2);
            }

            canvas.drawText(text, width / 2, y, textPaint);
        } else {
            canvas.drawText(text, width / 2, y, textPaint);
        }
        return bitmap;
    }

    /**
     * 返回一个带文字的圆形图片
     * @param type  圆形背景颜色
     * @param textColor 文字颜色
     * @param direction 方向，E ,W,S,N,NE,NW,SW，SE，
     * @return
     */
    public static Bitmap createBitmapUse(int type,int textColor, String direction,int size) {
        // type and textColor are color resource ids resolved through the application context. The
        // text is half of size and uses the same centring baseline as createBitmap, over a disc
        // that fills the square.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint textPaint = new Paint();
        Paint bgtextPaint = new Paint();
        Paint paint = new Paint();
        textPaint.setColor(MyApplication.getContext().getColor(textColor));
        bgtextPaint.setColor(MyApplication.getContext().getColor(type));
        paint.setAntiAlias(true);
        bgtextPaint.setAntiAlias(true);
        //抗锯齿
        textPaint.setAntiAlias(true);

        textPaint.setStrokeWidth(14);
        textPaint.setTextSize(size/ 2.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float bottom = fontMetrics.bottom;
        float top = fontMetrics.top;
        float i = (bottom - top) / 2;
        float y = i -bottom+size/2.0f;

        //绘制填充圆形
        canvas.drawCircle(size/2.0f,size/2.0f, size/2.0f, bgtextPaint);
        canvas.drawText(direction, size/2.0f,y, textPaint);
        return bitmap;
    }


    public static Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        try {
            // A missing asset is logged and returns null, a stream that is not an image decodes to
            // null, and any other exception is rethrown wrapped in RuntimeException.
            InputStream is = mAsset.open(fileName);
            image = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
            is.close();
        } catch (IOException e) {
            Log.e("FirstAidAdapter", "getImageFromAssetsFile: Could not get assets ", e);
        }catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        return image;
    }


}
