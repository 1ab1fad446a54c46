/*
 * A build script run as one Java source file. main first compares a stamp file against the newest
 * input time and stops early if nothing changed. Otherwise it works in a fixed order. It clears
 * the old outputs and copies the app's res. It writes the generated public.xml into that copy. It
 * unpacks each AAR while growing a single aapt command line. Then it runs aapt, then SwapTypes on
 * aapt's output, and then writes the test config. The stamp is written last, so a run that stops
 * on an exception leaves no stamp and the next build redoes everything.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by Maven with `java build/Prepare.java TARGET FRAMEWORK_RES`): unpacks the AARs that
 * copy-dependencies put in TARGET/aars (classes into TARGET/classes, res into TARGET/aar-res/NAME/res
 * with the text fixes aapt 1 needs), runs aapt 1 to build TARGET/resources.ap_ and the libraries'
 * R classes, runs build/SwapTypes.java on them, and writes Robolectric's test_config.properties.
 * aapt reads the app's res from a copy (TARGET/app-res) with a values/public.xml made here: it pins
 * every resource the app defines to the id the committed R.java gives it.
 * Does nothing when TARGET/resources.stamp is newer than every input.
 */
public class Prepare {
    /**
     * Takes the first package="..." in an AAR's manifest text; that package is the one aapt is
     * asked to write an R class for through --extra-packages.
     */
    static final Pattern PKG = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]), classes = target.resolve("classes"), resRoot = target.resolve("aar-res");
        Path gen = target.resolve("generated-sources/aapt"), stamp = target.resolve("resources.stamp");
        // newest walks every file and directory under these roots, including the build directory
        // that holds this script and SwapTypes, so editing either one forces a rerun. Each root
        // must exist, or Files.walk throws. An equal timestamp also reruns, because the test is
        // strictly greater.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() > newest(List.of(Paths.get("src/main/res"),
                Paths.get("src/main/AndroidManifest.xml"), Paths.get("build"), target.resolve("aars")))) {
            System.out.println("Android resources are up to date");
            return;
        }
        // The stamp goes first, so a run that fails partway cannot look up to date next time.
        Files.deleteIfExists(stamp);
        // classes is only created, never cleared: unjar writes into it with plain Files.write,
        // which replaces a file of the same name.
        Files.createDirectories(classes);
        // Clearing aar-res and gen keeps resources and R sources of an AAR that is no longer
        // present from reaching aapt.
        delete(resRoot);
        delete(gen);
        Files.createDirectories(gen);
        Path appRes = target.resolve("app-res");
        delete(appRes);
        // copy uses Files.copy without REPLACE_EXISTING, which throws on an existing target; the
        // delete just above makes appRes absent first.
        copy(Paths.get("src/main/res"), appRes);
        // This needs a values directory in src/main/res. Writing into the copy leaves src/main/res
        // untouched, and any public.xml already in the copy is overwritten.
        Files.writeString(appRes.resolve("values/public.xml"), publicXml(appRes));
        // The app's res is the first -S. aapt 1 gives the leftmost resource directory precedence,
        // so app resources win over AAR resources of the same name.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", appRes.toString()));
        // The TreeSet drops a package that several AARs share and keeps the --extra-packages value
        // in the same order on every run.
        Set<String> pkgs = new TreeSet<>();
        File[] aars = target.resolve("aars").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // listFiles gives no defined order; sorting keeps the -S order, and so overlay precedence,
        // the same between builds.
        Arrays.sort(aars);
        for (File aar : aars) {
            // For example, foo.aar becomes foo, whose resources land in aar-res/foo/res.
            String name = aar.getName().replaceAll("\\.aar$", "");
            Path res = resRoot.resolve(name).resolve("res");
            boolean hasRes = false;
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and every jar under libs/ are all unpacked into the same classes
                    // directory; a later entry overwrites an earlier one with the same path.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unjar(in, classes);
                        }
                    } else if (n.startsWith("res/")) {
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML goes through fix; images and other binary files are copied byte
                        // for byte.
                        if (n.endsWith(".xml")) data = fix(n, data);
                        // Dropping the first four characters removes "res/", so res/layout/a.xml
                        // is written to aar-res/NAME/res/layout/a.xml.
                        Path out = res.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        Files.write(out, data);
                        hasRes = true;
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = PKG.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            // An AAR with no res entries adds no -S and no R package. One whose manifest gives no
            // package still adds its -S but no R package.
            if (hasRes) {
                cmd.add("-S");
                cmd.add(res.toString());
                if (pkg != null) pkgs.add(pkg);
            }
        }
        // The app's own package is left out of --extra-packages; the R.java aapt writes for it is
        // deleted after aapt runs.
        pkgs.remove("com.norbedex.tvshow");
        // -I is the framework resource file passed as the second argument, -F the packaged output,
        // and -J the directory for R sources. If no AAR had resources, --extra-packages gets an
        // empty string.
        cmd.addAll(List.of("-I", args[1], "-F", target.resolve("resources.ap_").toString(),
                "-J", gen.toString(), "--extra-packages", String.join(":", pkgs)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // On failure the exception message holds the whole command line; the stamp is not written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        // The committed R.java is the app's R class.
        Files.delete(gen.resolve("com/norbedex/tvshow/R.java"));
        // SwapTypes is launched with the same Java installation running this script, since both
        // rely on running a single source file directly.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // This has to come after aapt, because SwapTypes rewrites both of aapt's outputs:
        // resources.ap_ in place and the R.java files under gen.
        p = new ProcessBuilder(java, "build/SwapTypes.java", target.resolve("resources.ap_").toString(), gen.toString())
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("SwapTypes failed");

        // Putting the file under test-classes/com/android/tools makes it the classpath resource
        // com/android/tools/test_config.properties during tests.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Paths are made absolute from the working directory, which the relative src/ and build
        // paths above also take as the project root.
        Path base = Paths.get("").toAbsolutePath();
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.toAbsolutePath().resolve("resources.ap_") + "\n"
                + "android_custom_package=com.norbedex.tvshow\n");
        // Only the stamp's modification time matters; the next run compares it with newest.
        Files.writeString(stamp, "");
    }

    /**
     * Returns the greatest modification time, in milliseconds, of any path under the given roots,
     * directories included; each root is itself part of its walk.
     */
    static long newest(List<Path> roots) throws IOException {
        long max = 0;
        for (Path root : roots) {
            try (var walk = Files.walk(root)) {
                for (Path f : (Iterable<Path>) walk::iterator) max = Math.max(max, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return max;
    }

    /**
     * Pins each resource of res that R.java names to R.java's id. aapt 1 wants attr as type 1, so anim
     * and attr are pinned with types 3 and 1 swapped (SwapTypes swaps them back); a pinned id must also
     * be declared as an id item.
     */
    static String publicXml(Path res) throws IOException {
        // Keys are "type/field" as R.java spells them, for example "layout/activity_main" or
        // "style/Theme_App".
        Map<String, Integer> ids = new HashMap<>();
        String cls = null;
        // Only decimal literals match, as in "int app_name = 2131689500;". A field written in hex
        // never matches, and int[] fields fail at "int[", so neither is pinned.
        Pattern clsP = Pattern.compile("class (\\w+) \\{"), idP = Pattern.compile("int (\\w+) = (\\d+);");
        for (String line : Files.readAllLines(Paths.get("src/main/java/com/norbedex/tvshow/R.java"))) {
            Matcher c = clsP.matcher(line), m = idP.matcher(line);
            // Each "class X {" line sets the type for the fields after it, so nested classes like
            // "class string {" give those fields the type string.
            if (c.find()) cls = c.group(1);
            else if (m.find()) ids.put(cls + "/" + m.group(1), Integer.parseInt(m.group(2)));
        }
        // The TreeSet sorts the output and counts a resource once even when several qualified
        // directories, such as drawable-hdpi and drawable-xhdpi, hold it.
        Set<String> names = new TreeSet<>();
        // In values files only string, color, style and attr names are collected, and names with a
        // colon (android:...) are skipped. In other files every @+id/ reference yields an id.
        Pattern valueP = Pattern.compile("<(string|color|style|attr) name=\"([^\":]+)\""), idRef = Pattern.compile("@\\+id/(\\w+)");
        try (var walk = Files.walk(res)) {
            for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                // The resource type is the directory name up to its first dash: drawable-xhdpi
                // gives drawable, values-v21 gives values.
                String type = f.getParent().getFileName().toString().split("-")[0];
                // Non-XML files such as PNGs get empty text, so they contribute only their file
                // name.
                String text = f.toString().endsWith(".xml") ? Files.readString(f) : "";
                // Everything from the first dot is dropped, so ic_launcher.png and tv.9.png give
                // ic_launcher and tv.
                if (!type.equals("values")) names.add(type + "/" + f.getFileName().toString().replaceAll("\\..*", ""));
                for (Matcher m = (type.equals("values") ? valueP : idRef).matcher(text); m.find(); ) {
                    names.add(type.equals("values") ? m.group(1) + "/" + m.group(2) : "id/" + m.group(1));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<resources>\n");
        for (String name : names) {
            // Style names use dots where R.java uses underscores: "style/Theme.App" is looked up
            // as "style/Theme_App". A name with no id in R.java is left for aapt to number.
            Integer id = ids.get(name.replace('.', '_'));
            if (id == null) continue;
            String[] tn = name.split("/");
            int t = (id >> 16) & 0xff;
            // Worked example: anim id 0x7f010005 has type 1, and 4 - 1 = 3, so it is pinned as
            // 0x7f030005. Attr 0x7f030002 becomes 0x7f010002. Every other type keeps its id.
            if (t == 1 || t == 3) id = (id & 0xff00ffff) | ((4 - t) << 16);
            // %08x writes all eight hex digits, for example id="0x7f030005".
            sb.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", tn[0], tn[1], id));
            if (tn[0].equals("id")) sb.append("<item type=\"id\" name=\"").append(tn[1]).append("\"/>\n");
        }
        return sb.append("</resources>\n").toString();
    }

    /** The three text fixes that let aapt 1 read AAR resources made by aapt 2. */
    static byte[] fix(String name, byte[] data) {
        // A path that starts with res/values also covers qualified folders such as res/values-v21,
        // so those get the values fixes.
        String s = new String(data, StandardCharsets.UTF_8);
        if (name.startsWith("res/values")) {
            // An aapt 2 style <id name="x"/> becomes <item type="id" name="x"/>.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Drops the format attribute from redeclared android: attributes, whether it comes
            // after or before the name. For example, <attr name="android:textColor"
            // format="color"/> becomes <attr name="android:textColor"/>.
            s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
        } else {
            // In layouts and other non-values files, a quoted "@id/x" becomes "@+id/x", so the id
            // is created even when no values file declares it.
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static void unjar(InputStream in, Path dest) throws IOException {
        // The stream is not closed here; the caller's try block closes the zip entry stream it
        // wraps.
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Because && binds tighter than ||, META-INF entries are skipped except those under
            // META-INF/services/, which are kept.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
            Path out = dest.resolve(n).normalize();
            // An entry whose normalized path points outside dest, such as one starting with ../,
            // is not written.
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            // readAllBytes reads only the current entry. Byte 7 of a class file is the low byte of
            // its major version.
            byte[] data = zin.readAllBytes();
            // Umeng's classes say Java 7 but carry no stack map frames: as Java 6 classes they verify.
            if (n.startsWith("com/umeng/") && n.endsWith(".class") && data[7] == 51) data[7] = 50;
            Files.write(out, data);
        }
    }

    static void copy(Path from, Path to) throws IOException {
        try (var walk = Files.walk(from)) {
            for (Path f : (Iterable<Path>) walk::iterator) {
                // relativize plus toString re-bases each path onto the target. The walk visits a
                // directory before its contents, so the directory exists before its files are
                // copied.
                Path out = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(out);
                else Files.copy(f, out);
            }
        }
    }

    static void delete(Path p) throws IOException {
        // Files.walk throws on a missing path, hence this early return.
        if (!Files.exists(p)) return;
        try (var walk = Files.walk(p)) {
            // In reverse order a path's children sort before the path itself, so files are removed
            // before the directories that hold them.
            walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
