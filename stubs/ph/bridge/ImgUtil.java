// Stand-in for the "safe core" web bridge's image helper (see SafeBridge): turns the picked image
// of an activity result into Base64 for the page.
package ph.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ImgUtil {

    private static final ImgUtil INSTANCE = new ImgUtil();

    public static ImgUtil getInstance() {
        return INSTANCE;
    }

    /** The picked image (content Uri, or a camera thumbnail extra) as Base64; "" when there is none. */
    public String getImageBase64(Context context, Intent data) {
        if (data == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (data.getData() != null) {
                InputStream in = context.getContentResolver().openInputStream(data.getData());
                if (in == null) {
                    return "";
                }
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
            } else if (data.getParcelableExtra("data") instanceof Bitmap) {
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                return "";
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
