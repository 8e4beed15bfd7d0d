// Run by exec-maven-plugin in generate-sources as a Java single-file program (java SelectSources.java ...).
// Lays out the sources in the build: every file under src/main/java except those listed in
// build/excluded-sources.txt (the files not yet in the build, one path a line, relative to the project),
// plus the app-side replacements under stubs/app less those listed there too. With <whole> true the list is ignored.
// args: <basedir> <outDir> <whole> <list>
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class SelectSources {
  public static void main(String[] a) throws IOException {
    Path base = Paths.get(a[0]), out = Paths.get(a[1]);
    boolean whole = Boolean.parseBoolean(a[2]);
    Path list = Paths.get(a[3]);
    Set<String> excluded = new HashSet<>();
    if (!whole && Files.exists(list))
      for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) excluded.add(l.trim());
    if (Files.exists(out))
      try (Stream<Path> s = Files.walk(out)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
    int in = copy(base, "src/main/java", out, excluded), stubs = copy(base, "stubs/app", out, excluded);
    System.out.println("sources in the build: " + in + " of src/main/java (" + excluded.size()
        + " files left out on build/excluded-sources.txt), " + stubs + " from stubs/app");
  }

  static int copy(Path base, String dir, Path out, Set<String> excluded) throws IOException {
    Path from = base.resolve(dir);
    if (!Files.isDirectory(from)) return 0;
    List<Path> files;
    try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    int n = 0;
    for (Path f : files) {
      String rel = from.relativize(f).toString().replace('\\', '/');
      if (excluded.contains(dir + "/" + rel)) continue;
      Path t = out.resolve(rel);
      Files.createDirectories(t.getParent());
      Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      n++;
    }
    return n;
  }
}
