#!/usr/bin/env python3
"""Compiles the AARs' resources with Debian's aapt2 (API 29 framework) for the one resource table.
Usage: aar-res.py BUILD_DIR prepare   -> BUILD_DIR/aar-res/{base,overlay}.txt (flat files) and packages.txt
       aar-res.py BUILD_DIR trim-r    -> cuts each library R.java down to the names in its R.txt
prepare: takes res/ out of every AAR in BUILD_DIR/aar, drops the -v30+ folders (their framework names are
newer than the API 29 framework-res), drops android:lStar (API 31) from core's styleable, writes material's
@macro references (unknown to aapt2 2.19) as their values, and compiles each; material goes in as an
overlay, so that its styleables merge with appcompat's and constraintlayout's of the same name.
trim-r: the generated R of each library keeps the names of its R.txt, with the table's values."""
import glob, os, re, shutil, subprocess, sys, zipfile
B, step = sys.argv[1], sys.argv[2]
AAPT2 = '/usr/lib/android-sdk/build-tools/debian/aapt2'
D = os.path.join(B, 'aar-res')
if step == 'prepare':
    shutil.rmtree(D, ignore_errors=True); os.makedirs(D)
    base, overlay, pkgs = [], [], []
    for aar in sorted(glob.glob(os.path.join(B, 'aar', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        z = zipfile.ZipFile(aar)
        res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not res: continue
        out = os.path.join(D, name)
        for n in res:
            if re.search(r'^res/[^/]+-v3\d', n): continue
            z.extract(n, out)
        z.extract('R.txt', out)
        pkgs.append(re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode())
        open(os.path.join(out, 'package'), 'w').write(pkgs[-1])
        macros = {}
        for f in glob.glob(os.path.join(out, 'res', '**', '*.xml'), recursive=True):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
        def value(m):
            v = macros[m.group(1)]
            return re.sub(r'@macro/(\w+)', value, v)
        for f in glob.glob(os.path.join(out, 'res', '**', '*.xml'), recursive=True):
            t = open(f, encoding='utf-8').read(); t0 = t
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'@macro/(\w+)', value, t)
            t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
            if t != t0: open(f, 'w', encoding='utf-8').write(t)
        flat = os.path.join(D, name + '.zip')
        subprocess.run([AAPT2, 'compile', '--dir', os.path.join(out, 'res'), '-o', flat], check=True)
        (overlay if name.startswith('material-') else base).append(flat)
    open(os.path.join(D, 'base.txt'), 'w').write(' '.join(base))
    open(os.path.join(D, 'overlay.txt'), 'w').write(' '.join('-R ' + f for f in overlay))
    open(os.path.join(D, 'packages.txt'), 'w').write(':'.join(pkgs))
elif step == 'trim-r':
    gen = os.path.join(B, 'generated-sources', 'r')
    for pf in glob.glob(os.path.join(D, '*', 'package')):
        pkg = open(pf).read().strip()
        keep = {}
        for line in open(os.path.join(os.path.dirname(pf), 'R.txt')):
            p = line.split()
            if len(p) >= 3: keep.setdefault(p[1], set()).add(p[2])
        path = os.path.join(gen, *pkg.split('.'), 'R.java')
        if not os.path.exists(path): continue
        out, cls, pending, field = [], None, [], None
        for line in open(path):
            m = re.match(r'  public static final class (\w+) \{', line)
            if m: cls = m.group(1); out.append(line); continue
            if line.startswith('  }'): cls = None; pending = []; out.append(line); continue
            if cls is None: out.append(line); continue
            if field is not None:
                if field: out.append(line)
                if line.rstrip().endswith(';'): field = None
                continue
            fm = re.match(r'    public static final int(?:\[\])? (\w+)=', line)
            if fm:
                ok = fm.group(1) in keep.get(cls, ())
                if ok: out += pending
                if ok: out.append(line)
                pending = []
                if not line.rstrip().endswith(';'): field = ok
                continue
            pending.append(line)
        text = ''.join(out)
        # android:lStar (API 31) is not in the API 29 framework: its index is the library's own lStar
        for n in sorted(keep.get('styleable', ())):
            m = re.match(r'(\w+)_android_(\w+)$', n)
            own = m and re.search(r'public static final int %s_%s=(\d+);' % (m.group(1), m.group(2)), text)
            if own and not re.search(r'int %s=' % n, text):
                text = text.replace('  public static final class styleable {\n',
                                    '  public static final class styleable {\n    public static final int %s=%s;\n' % (n, own.group(1)), 1)
        open(path, 'w').write(text)
