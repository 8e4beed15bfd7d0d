// Run by exec-maven-plugin as a Java single-file program (java UnshadePlugin.java <in.jar> <out.jar>).
// The parcelize compiler plugin on Maven Central is built for the embeddable compiler, whose IntelliJ
// classes are relocated to org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs the plain compiler
// (com.intellij). This rewrites the plugin's class files' constant pools to the plain names.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.zip.*;

public class UnshadePlugin {
  static final String[][] NAMES = {{"org/jetbrains/kotlin/com/intellij", "com/intellij"},
      {"org.jetbrains.kotlin.com.intellij", "com.intellij"}};

  public static void main(String[] a) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Paths.get(a[0])));
         ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(Paths.get(a[1])))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] b = in.readAllBytes();
        if (e.getName().endsWith(".class")) b = rewrite(b);
        else if (e.getName().startsWith("META-INF/services/")) b = replace(new String(b, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        out.putNextEntry(new ZipEntry(e.getName()));
        out.write(b);
      }
    }
  }

  static String replace(String s) {
    for (String[] n : NAMES) s = s.replace(n[0], n[1]);
    return s;
  }

  // Copies the class file, rewriting each CONSTANT_Utf8 entry; the rest of the file is unchanged.
  static byte[] rewrite(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeInt(in.readInt());
    out.writeShort(in.readUnsignedShort());
    out.writeShort(in.readUnsignedShort());
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: out.writeUTF(replace(in.readUTF())); break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("constant pool tag " + tag);
      }
    }
    in.transferTo(out);
    return bytes.toByteArray();
  }
}
