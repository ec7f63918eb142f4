/*
 * Posts a signed request to the payment server as two form fields and splits the reply into its
 * message and signature parts. The transport is chosen on each call from static flags that
 * PaymentEnvironment.initialize sets, so that method must run first.
 */
package cfca.payment.api.system;

import cfca.net.DefaultHttpsConnection;
import cfca.net.HttpConnection;
import cfca.net.HttpsConnection;
import cfca.net.HttpsConnectionByHttpClient;
import cfca.net.NameValuePair;
import cfca.system.CodeException;

import java.util.ArrayList;

public class TxMessenger
{
  /**
   * Sends to PaymentEnvironment.txURL, which stays null until initialize has read tx.url.
   */
  public String[] send(String message, String signature) throws Exception
  {
    return this.send(message, signature,PaymentEnvironment.txURL);
  }
  public String[] send(String message, String signature, String url) throws Exception
  { 
    String[] result = new String[2];
    
    ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
    nvps.add(new NameValuePair("message",message));
    nvps.add(new NameValuePair("signature",signature));
    
    String response;
    
    // Any URL starting with "https" goes through an HTTPS connection configured from those flags,
    // and its failures propagate unchanged. Any other URL uses a plain connection, whose failures
    // are rethrown as CodeException 280001.
    if (url.startsWith("https"))
    {
      HttpsConnection cnn;

      if (PaymentEnvironment.useHttpClient)
      {
        if (PaymentEnvironment.useHttpProxy)
        {
          cnn = new HttpsConnectionByHttpClient(url,PaymentEnvironment.proxyHostname, PaymentEnvironment.proxyPort,   
                                                PaymentEnvironment.proxyUserName, PaymentEnvironment.proxyPassword);
          
          cnn.setUseHttpProxy(true);
          
        }
        else
          cnn = new HttpsConnectionByHttpClient(url);
        
      }
      else
      {
        cnn = new DefaultHttpsConnection(url);
      }

      if (PaymentEnvironment.useDefaultSSLSocketFactory)
        cnn.setUseDefaultSSLSocketFactory(true);
      else
        cnn.setUseDefaultSSLSocketFactory(false);
      
      //设置是否忽略域名检查
      if (PaymentEnvironment.ignoreHostname)
        cnn.setIgnoreHostname(true);
      else
        cnn.setIgnoreHostname(false);

      response = cnn.send(nvps);
    }
    else
    {
      //直连
      HttpConnection cnn = new HttpConnection(url);
      try{
    	  response = cnn.send(nvps);
    	  }catch(Exception e)
    	  {
    		  throw new CodeException("280001", "通讯异常。 ");
    	  }
    }
    
    // The reply is split at its first comma only, so "abc,de,f" gives message "abc" and signature
    // "de,f". A reply with no comma, or one starting with a comma such as ",sig", is printed and
    // rejected.
    int pos = response.indexOf(',');
    
    if( pos > 0 )
    {
      result[0] = response.substring(0, pos);
      result[1] = response.substring(pos + 1, response.length());
    }
    else
    {
      System.out.println(response);
      throw new Exception("响应数据格式不正确。正确格式：message,signature"); 
    }
    
    return result;
  }
}
