#!/usr/bin/env python3
"""Rewrites copied AAR res/values files into the syntax Debian's aapt (v1) reads:
<id name="x"/> becomes <item type="id" name="x"/> and a fraction <dimen> an <item type="dimen">; an attr listed twice in one <declare-styleable>
keeps its first entry and a framework attr there loses its format; outside values/, "@id/x" becomes
"@+id/x" (aapt v1 reads no forward reference); folders for API 30+ go (the framework it links
against is API 29 and lacks their attributes and colours). usage: aar_res.py <res-dir> [...]"""
import pathlib, re, shutil, sys
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'\s*<attr\b[^>]*?\bname="([^"]+)"(?:[^>]*/>|[^>]*>.*?</attr>)', re.S)

def dedupe(m):
    seen, body = set(), m.group(2)
    def keep(a):
        if a.group(1) in seen: return ''
        seen.add(a.group(1))
        return re.sub(r'\s+format="[^"]*"', '', a.group(0)) if a.group(1).startswith('android:') else a.group(0)
    return m.group(1) + ATTR.sub(keep, body) + m.group(3)

for root in sys.argv[1:]:
    for d in pathlib.Path(root).glob('*-v*'):
        v = re.search(r'-v(\d+)$', d.name)
        if v and int(v.group(1)) >= 30: shutil.rmtree(d)
    for f in pathlib.Path(root).glob('values*/*.xml'):
        s = f.read_text(encoding='utf-8')
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        t = STYLEABLE.sub(dedupe, t)
        if t != s: f.write_text(t, encoding='utf-8')
    for f in pathlib.Path(root).glob('*/*.xml'):
        if f.parent.name.startswith('values'): continue
        s = f.read_text(encoding='utf-8')
        if '"@id/' in s: f.write_text(s.replace('"@id/', '"@+id/'), encoding='utf-8')
