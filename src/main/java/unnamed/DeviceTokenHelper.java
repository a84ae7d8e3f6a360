/*
 * Process-wide singleton that derives two strings from a device token. setToken cuts the token at
 * its first underscore, then parseUtToken builds utToken and buildUserAgent builds userAgent from
 * the cut text. appContext is static and is set by the first getInstance call that gets a non-null
 * context. buildUserAgent reads the package name from appContext, so getInstance(context) must run
 * before setToken. When either builder throws, the error is logged and that field keeps its
 * previous value.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.shy.andbase.utils.AndTextUtil;

public class DeviceTokenHelper {

   public String userAgent = null;

   public String utToken = null;

   public static Context appContext;

   /**
    * Holder idiom: INSTANCE is created when SingletonHolder is first loaded, and JVM class
    * initialization makes that lazy and thread-safe.
    */
   private static class SingletonHolder {
      public final static DeviceTokenHelper INSTANCE = new DeviceTokenHelper();

      public static DeviceTokenHelper getInstance(){
         return INSTANCE;
      }
   }

   public static DeviceTokenHelper getInstance(Context context){
      // Only the first non-null context is kept, and it is stored as its application context;
      // later contexts are ignored.
      if(appContext == null && context != null){
         appContext = context.getApplicationContext();
      }
      return SingletonHolder.getInstance();
   }

   private void buildUserAgent(String deviceToken){
      try {
         String pkgName = appContext.getPackageName();
         String splitFlag = "/";
         // "&=" and "&&" become spaces and "==" becomes "/". For example, "a&=b==c" becomes "a
         // b/c", followed by "/Android/display/model/release" and a space plus the MD5 of the
         // package name.
         String userAgent = deviceToken.replaceAll("&=", " ").replaceAll("&&", " ").replaceAll("==", splitFlag);
         userAgent = userAgent + splitFlag + "Android" + splitFlag + Build.DISPLAY + splitFlag + Build.MODEL +
                 splitFlag + Build.VERSION.RELEASE + " " + AndTextUtil.getMD5ofStr(pkgName);
         this.userAgent = userAgent;
      }catch (Throwable ex) {
         ExceptionLogger.log(ex);
      }
   }

   private void parseUtToken(String deviceToken){
      try {
         String[] splitArr = deviceToken.split("&&");
         String firstPart= splitArr[0];
         if(TextUtils.isEmpty(firstPart)){
            return;
         }
         String[] secondArr = firstPart.split("&=");
         StringBuilder builder = new StringBuilder();
         builder.append("ut/");
         for (int i = 0; i < secondArr.length; i++){
            String item = secondArr[i];
            if(!TextUtils.isEmpty(item)){
               // Keeps the first two characters of each "&="-separated piece of the text before
               // the first "&&", and drops a trailing "=". For example, "ab1&=c=" gives "ab" and
               // "c", so utToken becomes "ut/abc". A one-character piece makes substring throw,
               // which is caught and logged.
               String subT = item.substring(0, 2);
               if(subT.endsWith("=")){
                  subT = subT.replace("=", "");
               }
               builder.append(subT);
            }
         }
         utToken = builder.toString();
      }catch (Throwable ex){
         ExceptionLogger.log(ex);
      }
   }

   /**
    * Null or empty tokens give false; otherwise the result depends only on the leading "a".
    */
   public boolean isTypeA(String deviceToken){
      if(!TextUtils.isEmpty(deviceToken)){
         return deviceToken.startsWith("a");
      }
      return false;
   }

   public boolean isTypeT(String deviceToken){
      if(!TextUtils.isEmpty(deviceToken)){
         return deviceToken.startsWith("t");
      }
      return false;
   }

   public void setToken(String deviceToken){
      // Precondition: the token must be non-null and contain '_'. With no '_', indexOf returns -1
      // and substring throws, and nothing here catches it.
      int end = deviceToken.indexOf('_');
      deviceToken = deviceToken.substring(0, end);
      parseUtToken(deviceToken);
      buildUserAgent(deviceToken);
   }

   public String getUserAgent(){
      return userAgent;
   }

   public String getUtToken(){
      return utToken;
   }
}
