/*
 * Holds process-wide static settings for talking to the payment server and loads them from files
 * in one certificate directory. initialize must run before anything reads these fields. It parses
 * payment.ini, sets the URLs and transport flags that TxMessenger reads on each send, optionally
 * sets up the trust store and proxy, registers the signing key and server certificate with
 * SignatureFactory, and then reads an optional cmb.ini. All state is static and shared, so a
 * second call overwrites the first.
 */
package cfca.payment.api.system;

import cfca.net.SecurityContext;
import cfca.security.CertificateVerifier;
import cfca.security.PfxSigner;
import cfca.security.SignatureFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;

public class PaymentEnvironment
{

  /**
   * Account type codes; Tx1111Request and Tx1115Request default their AccountType to
   * PAYMENT_ACCOUNT.
   */
  public final static int PERSONAL_ACCOUNT = 11;
  public final static int BUSINESS_ACCOUNT = 12;
  public final static int PAYMENT_ACCOUNT = 20;

  public final static String SUCCESS_CODE = "2000";

  
  public final static String SYS_CONFIG_FILE = "payment.ini";
  
  //支付地址
  public static String paymentURL;
  //报文发送地址
  public static String txURL;
  
  public final static String CMB_CONFIG_FILE = "cmb.ini";
  

  //招商银行接口地址
  public static String cmbpaymentURL;
  public static String cmbtxURL;
  
  public static String institutionID;
  
  //若要使用apache httpclient，设为true
  public static boolean useHttpClient = false;

  // 是否使用标准SSLSocketFactory
  public static boolean useDefaultSSLSocketFactory = true;
  
  //是否忽略域名检查，证书域名与访问域名不匹配时设为true
  public static boolean ignoreHostname = false;
  
  //若需要通过内部Proxy访问外网，设为true
  public static boolean useHttpProxy = false;

  /**
   * These are set only by initHttpProxy, which runs only when both useHttpClient and useHttpProxy
   * are "yes" in payment.ini.
   */
  public static String proxyHostname;
  public static int proxyPort;
  public static String proxyUserName;
  public static String proxyPassword;
  
  
  /**
   * certDir is the directory holding payment.ini, cmb.ini and every key or certificate file the
   * properties name. Each path is built as certDir, plus the platform separator, plus the file
   * name.
   */
  public static void initialize(String certDir) throws Exception
  {
    
    head();
    
    try
    {

      // 初始化支付信息配置文件
      String configFilePath = certDir + File.separatorChar + SYS_CONFIG_FILE;
      
      System.out.println(configFilePath);
      
      Properties props = new Properties();
      try (FileInputStream in = new FileInputStream(configFilePath))
      {
        props.load(in);
      }
      
      for (Enumeration keys = props.propertyNames(); keys.hasMoreElements();)  
      {      
        String key = (String)keys.nextElement();  
        //密码类配置不输出明文
        Object value = key.toLowerCase().indexOf("password") >= 0 ? "******" : props.get(key);
        System.out.println("key=" + key + ";value=" + value);   
      } 
      
      //加载支付地址
      paymentURL = props.getProperty("payment.url");
      if (paymentURL == null) 
        throw new Exception("Missing the property: payment.url");  
      else if (!paymentURL.startsWith("https://")) 
        System.out.println("Property payment.url should starts with https://");
      
      //加载报文发送地址
      txURL = props.getProperty("tx.url");
      if (txURL == null) 
        throw new Exception("Missing the property: tx.url");  
      else if (!txURL.startsWith("https://")) 
        System.out.println("Property tx.url should starts with https://");
      
      //报文发送使用HTTPS通道
      else
      {  
        //加载是否使用标准SSLSocketFactory配置
        String useDefaultSSLSocketFactoryConfig = props.getProperty("useDefaultSSLSocketFactory");

        //加载是否使用httpclinent配置
        String useHttpClientConfig = props.getProperty("useHttpClient");
        
        //加载是否无视证书域名检查的配置
        String ignoreHostnameConfig = props.getProperty("ignoreHostname");

        //使用httpclient
        if ("yes".equalsIgnoreCase(useHttpClientConfig))
        {
          // Each switch is true only for the text "yes" in any letter case; a missing key or any
          // other text, such as "true", gives false.
          useHttpClient = true;
          
          // The proxy setting is read only on the httpclient path; with the built-in connection it
          // is never read, and useHttpProxy keeps its previous value.
          String useHttpProxyConfig = props.getProperty("useHttpProxy");
          
          if("yes".equalsIgnoreCase(useHttpProxyConfig))
          {
            useHttpProxy = true;
            
            initHttpProxy(props);
          }
          else
            useHttpProxy = false;
        }
        else
        {
          useHttpClient = false;
        }
        
        //加载是否忽略证书域名检查
        if ("yes".equalsIgnoreCase(ignoreHostnameConfig))
          ignoreHostname = true;
        else
          ignoreHostname = false;
        
        //是否使用标准的SSLSocketFactory
        if ("yes".equalsIgnoreCase(useDefaultSSLSocketFactoryConfig))
        {
          useDefaultSSLSocketFactory = true;
        }
        else
        {
          // An absent useDefaultSSLSocketFactory key also lands here and overrides the field's
          // initial true. The trust keystore properties then become required.
          useDefaultSSLSocketFactory = false;

          //初始化通讯安全（HTTPS）参数
          initSecurityContext(props, certDir);
        }
      }

      //设置证书信息
      initCertificates(props, certDir);
      
      //加载招商银行支付接口地址
      String cmbConfigFilePath = certDir + File.separatorChar + CMB_CONFIG_FILE;
      
      // cmb.ini is optional: a missing file, or missing keys inside it, only prints a message, and
      // the cmb fields keep their previous values.
      File f = new File(cmbConfigFilePath);
      if(f.exists())
      {
        System.out.println(cmbConfigFilePath);
        
        Properties cmbProps = new Properties();
        try (FileInputStream in = new FileInputStream(cmbConfigFilePath))
        {
          cmbProps.load(in);
        }
        //加载招商银行支付地址
        cmbpaymentURL = cmbProps.getProperty("cmbpayment.url");
        if (cmbpaymentURL == null) 
          System.out.println("Missing the property: cmbpayment.url");  
        else if (!cmbpaymentURL.startsWith("https://")) 
          System.out.println("Property cmbpayment.url should starts with https://");
        
        //加载招商银行报文发送地址
        cmbtxURL = cmbProps.getProperty("cmbtx.url");
        if (cmbtxURL == null) 
          System.out.println("Missing the property: cmbtx.url");  
      }
      else
        System.out.println("Missing config file:"+CMB_CONFIG_FILE);
     
    } 
    catch (Exception e)
    {
      // The failure is printed and then rethrown unchanged. Fields assigned before it keep their
      // new values, so a failed call can leave a partly updated environment.
      System.out.println("Failed to initialize the payment environment.");
      e.printStackTrace();
      throw e;
    }
  }
  
  /**
   * 初始化客户端通讯安全（HTTPS）参数
   * @param props
   * @param certDir
   * @throws Exception
   */
  private static void initSecurityContext(Properties props, String certDir) throws Exception
  {
    //加载信任证书库文件
    String trustKeystoreFile = props.getProperty("trust.keystore.filename");
    // Both the trust keystore file name and its password must be present; otherwise an Exception
    // naming the missing property is thrown before SecurityContext is touched.
    if (trustKeystoreFile == null) 
      throw new Exception("Missing the property: trust.keystore.filename");  
    String trustKeystore = certDir + File.separatorChar + trustKeystoreFile;    
    System.out.println(trustKeystore);
    
    String trustKeystorePassword = props.getProperty("trust.keystore.password");
    if (trustKeystorePassword == null) 
      throw new Exception("Missing the property: trust.keystore.password"); 
    
    //将证书加载进指定对象，后面创建HTTPS连接时需要使用
    SecurityContext.initSSLSocketFactory(trustKeystore, trustKeystorePassword);
  }
  
  /**
   * 设置证书信息，包括客户端签名私钥证书和交易服务器签名公钥证书
   * @param props
   * @param certDir
   * @throws Exception
   */
  private static void initCertificates(Properties props, String certDir) throws Exception
  {
    /*
     * 签名相关 
     * 该部分用于对消息进行数字签名 
     * 数字证书（*.pfx）从证书目录下加载
     */
    String myCertFile = props.getProperty("my.keystore.filename");
    String myCertPassword = props.getProperty("my.keystore.password");
    // Only the keystore file name is checked for presence here; the password is passed to
    // PfxSigner as read, even if absent.
    if (myCertFile == null) 
      throw new Exception("Missing the property: my.keystore.filename");  
    
    String myKeystore = certDir + File.separatorChar + myCertFile;

    System.out.println(myKeystore);

    //args[0]为别名
    SignatureFactory.addSigner("signer", 
        new PfxSigner(myKeystore, myCertPassword));

    /*
     * 验签相关 该部分用于对回传消息的签名进行验证 
     * 交易服务器数字证书从证书目录下加载
     */
    String paymentCert = props.getProperty("payment.certificate.filename");
    if(paymentCert==null) 
      throw new Exception("Missing the property: payment.certificate.filename");  
    String paymentCertFile = certDir + File.separatorChar + paymentCert;

    System.out.println(paymentCertFile);

    // This verifier is registered, like the signer above, under a fixed name in SignatureFactory,
    // so a repeated initialize registers fresh objects under the same names.
    CertificateVerifier verifier = new CertificateVerifier(paymentCertFile);
    
    System.out.println(verifier);
    
    //args[0]为证书别名
    SignatureFactory.addVerifier("verifier", verifier);
  }
  
  /**
   * 如果通过内部Proxy访问外网，请设置代理服务器信息
   * @param props
   * @throws Exception
   */
  private static void initHttpProxy(Properties props) throws Exception
  {
    proxyHostname = props.getProperty("proxy.hostname");
    if(proxyHostname==null)
      throw new Exception("Missing the property: proxy.hostname");  
    String temp = props.getProperty("proxy.port");
    if(temp==null)
      throw new Exception("Missing the property: proxy.port");
    // Hostname and port are required. A port that is not a decimal integer makes parseInt throw
    // NumberFormatException, while username and password may be absent and stay null.
    proxyPort = Integer.parseInt(temp);      
    proxyUserName = props.getProperty("proxy.username");
    proxyPassword = props.getProperty("proxy.password");
  }

  /**
   * Prints a fixed banner to standard output at the start of each initialize call.
   */
  private static void head()
  {
    System.out.println("========================================");
    System.out.println("China Financial Certification Authority");
    System.out.println("Payment and Settlement System");
    System.out.println("API v1.7.06");
    System.out.println("========================================");
  }
}
