/*
 * Patches Android resource XML in place, mostly with regular-expression text edits. main loads a
 * type/name list from args[0] into two static sets that later steps read, then gathers every .xml
 * file under the other arguments. It makes two passes over those files. The first lifts <macro>
 * definitions from values* files into a map and expands the map against itself. The second applies
 * each per-file edit and writes a file back only when its text changed; files still using the aapt
 * namespace then go to extractInline, which moves inline children into new files and recurses into
 * them.
 */
import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Rewrites AAR res/ trees (built for aapt2) in place so that aapt v1 (Debian's aapt, Android 10) accepts them:
 *  - values: <id name=".."/> -> <item type="id" name=".."/>; <macro> definitions inlined into @macro/ refs;
 *    duplicate <attr> entries inside one <declare-styleable> dropped;
 *  - android:X attributes unknown to the -I framework (e.g. android:lStar, API 31) dropped;
 *  - inline <aapt:attr> resources extracted to separate files (what aapt2 does).
 * Usage: java AarResFix.java <framework-attr-list.txt> <resDir>...
 */
public class AarResFix {
  static Set<String> fwAttrs = new HashSet<>();
  static Set<String> fwRes;
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

  public static void main(String[] args) throws Exception {
    fwRes = new HashSet<>(Files.readAllLines(Path.of(args[0]))); // lines like attr/lStar, color/black
    for (String r : fwRes) if (r.startsWith("attr/")) fwAttrs.add(r.substring(5));
    Map<String, String> macros = new LinkedHashMap<>();
    List<Path> xmls = new ArrayList<>();
    for (int i = 1; i < args.length; i++) {
      try (Stream<Path> s = Files.walk(Path.of(args[i]))) {
        s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
      }
    }
    // DOTALL with a non-greedy body lets a definition span lines but end at its own </macro>; the
    // leading \s* also removes the indentation before it.
    Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    for (Path p : xmls) {
      if (!p.getParent().getFileName().toString().startsWith("values")) continue;
      String s = read(p);
      if (!s.contains("<macro")) continue;
      Matcher m = macro.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      // The definitions now live only in the map, so the second pass, which rereads every file, no
      // longer sees them.
      write(p, macro.matcher(s).replaceAll(""));
    }
    // Each round substitutes the current map values once. With A = @macro/B, B = @macro/C and C =
    // 4dp in that order, round one turns B into 4dp but A only into @macro/C, and round two gives
    // A 4dp; a reference still unresolved after five rounds stays as @macro/ text.
    for (int round = 0; round < 5; round++) { // macros may reference macros
      for (Map.Entry<String, String> e : macros.entrySet()) e.setValue(inline(e.getValue(), macros));
    }
    Pattern unknownXmlAttr = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
    Pattern unknownItem = Pattern.compile("\\s*<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>");
    Pattern unknownAttr = Pattern.compile("\\s*<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
    for (Path p : xmls) {
      String s = read(p);
      String o = s;
      if (!macros.isEmpty() && s.contains("@macro/")) s = inline(s, macros);
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
      // an android: attr inside declare-styleable can only be referenced, never (re)defined with a format
      s = s.replaceAll("<attr format=\"[^\"]*\" name=\"android:([^\"]+)\"", "<attr name=\"android:$1\"");
      s = s.replaceAll("<attr name=\"android:([^\"]+)\" format=\"[^\"]*\"", "<attr name=\"android:$1\"");
      // aapt v1 rejects fractions in <dimen>; the <item type="dimen"> form is accepted
      s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      // Each drop removes a match whose name is missing from fwAttrs and copies the others back
      // unchanged; for instance android:lStar="0.4" disappears unless the list holds attr/lStar.
      s = dropUnknown(s, unknownXmlAttr);
      s = dropUnknown(s, unknownItem);
      s = dropUnknown(s, unknownAttr);
      if (s.contains("<declare-styleable")) s = dedupeStyleables(s);
      // framework colors newer than the -I framework (e.g. @android:color/system_accent1_600, API 31) -> grey
      Matcher fm = Pattern.compile("@android:(color|dimen)/([A-Za-z0-9_]+)").matcher(s);
      StringBuilder fb = new StringBuilder();
      while (fm.find()) {
        String rep = fwRes.contains(fm.group(1) + "/" + fm.group(2)) ? fm.group() : (fm.group(1).equals("color") ? "#FF808080" : "0dp");
        fm.appendReplacement(fb, Matcher.quoteReplacement(rep));
      }
      fm.appendTail(fb);
      s = fb.toString();
      // aapt2 resolves @id/x against ids declared anywhere; aapt v1 needs @+id/x at first use
      if (!p.getParent().getFileName().toString().startsWith("values")) s = s.replace("\"@id/", "\"@+id/");
      if (!s.equals(o)) write(p, s);
      // extractInline parses the file from disk, so it has to follow the write above.
      if (s.contains(AAPT_NS)) extractInline(p);
    }
  }

  static String inline(String s, Map<String, String> macros) {
    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find()) {
      String v = macros.get(m.group(1));
      m.appendReplacement(b, Matcher.quoteReplacement(v != null ? v : m.group()));
    }
    m.appendTail(b);
    return b.toString();
  }

  static String dropUnknown(String s, Pattern p) {
    Matcher m = p.matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find()) m.appendReplacement(b, fwAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    m.appendTail(b);
    return b.toString();
  }

  /**
   * Within each declare-styleable block the first <attr> of a name is kept and later ones removed;
   * the seen set is new per block, so two styleables may each keep the same attr. The cleaned body
   * then replaces the old one inside the block's text.
   */
  static String dedupeStyleables(String s) {
    Matcher m = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL).matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find()) {
      String body = m.group(1);
      Set<String> seen = new HashSet<>();
      Matcher a = Pattern.compile("\\s*<attr name=\"([^\"]+)\"(?:\\s*/>|.*?</attr>)", Pattern.DOTALL).matcher(body);
      StringBuilder nb = new StringBuilder();
      while (a.find()) a.appendReplacement(nb, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
      a.appendTail(nb);
      String whole = m.group();
      m.appendReplacement(b, Matcher.quoteReplacement(whole.replace(body, nb.toString())));
    }
    m.appendTail(b);
    return b.toString();
  }

  /** aapt2 inline resources: <aapt:attr name="android:drawable"><vector/></aapt:attr> -> separate file + attribute ref. */
  static void extractInline(Path p) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(p.toFile());
    String base = p.getFileName().toString().replace(".xml", "");
    // Keeps only the folder's qualifiers: drawable-v24 gives -v24, plain drawable gives nothing.
    String qualifiers = p.getParent().getFileName().toString().replaceFirst("^[a-z]+", "");
    int n = 0;
    NodeList list;
    // The list is queried again after every removal; aapt:attr elements nested in an extracted
    // child leave with it and are handled when the new file is processed.
    while ((list = doc.getElementsByTagNameNS(AAPT_NS, "attr")).getLength() > 0) {
      Element attr = (Element) list.item(0);
      Element child = null;
      for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { child = (Element) c; break; }
      Element parent = (Element) attr.getParentNode();
      String attrName = attr.getAttribute("name");
      // The removal comes before the child check, so an aapt:attr without an element child just
      // vanishes and sets no attribute.
      parent.removeChild(attr);
      if (child == null) continue;
      String tag = child.getLocalName() != null ? child.getLocalName() : child.getTagName();
      // The root tag picks the folder: objectAnimator goes to animator, pathInterpolator to
      // interpolator, any other tag such as vector to drawable.
      String type = switch (tag) {
        case "objectAnimator", "animator", "set", "propertyValuesHolder" -> "animator";
        case "pathInterpolator", "linearInterpolator", "accelerateInterpolator", "decelerateInterpolator" -> "interpolator";
        default -> "drawable";
      };
      // n counts extractions per document, so names are unique per source file; a nested one
      // builds on the new file's name, e.g. ic__aapt_0__aapt_0.
      String name = base + "__aapt_" + (n++);
      Document nd = f.newDocumentBuilder().newDocument();
      Element root = (Element) nd.importNode(child, true);
      nd.appendChild(root);
      root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
      // Written next to the source folder: res/drawable-v24/ic.xml yields
      // res/drawable-v24/ic__aapt_0.xml for a vector, or res/animator-v24/ic__aapt_0.xml for an
      // objectAnimator.
      Path out = p.getParent().getParent().resolve(type + qualifiers).resolve(name + ".xml");
      Files.createDirectories(out.getParent());
      save(nd, out);
      extractInlineIfNeeded(out);
      String local = attrName.contains(":") ? attrName.substring(attrName.indexOf(':') + 1) : attrName;
      // An android: name is set in the android namespace, so the parent gets e.g.
      // android:drawable="@drawable/ic__aapt_0"; any other name is set under its part after the
      // colon, without a namespace.
      if (attrName.startsWith("android:")) parent.setAttributeNS(ANDROID_NS, "android:" + local, "@" + type + "/" + name);
      else parent.setAttribute(local, "@" + type + "/" + name);
    }
    save(doc, p);
  }

  static void extractInlineIfNeeded(Path p) throws Exception {
    if (read(p).contains(AAPT_NS)) extractInline(p);
  }

  static void save(Document d, Path p) throws Exception {
    var t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    StringWriter w = new StringWriter();
    t.transform(new DOMSource(d), new StreamResult(w));
    write(p, w.toString());
  }

  static String read(Path p) throws Exception { return Files.readString(p, StandardCharsets.UTF_8); }
  static void write(Path p, String s) throws Exception { Files.writeString(p, s, StandardCharsets.UTF_8); }
}
