#!/usr/bin/env python3
"""Writes the flat lock list of one app's deps module between the LOCK markers of its pom.
usage: lock.py <app> <repo-url>   (reads roots-<app>.txt and roots-test-<app>.txt; dev time only)
Main artifacts are the closure of the main roots; test artifacts are what the test roots add.
Versions come from the closure of both, so main and test agree."""
import re, subprocess, sys
app, repo = sys.argv[1], sys.argv[2]
here = sys.path[0]
def closure(*files):
    roots = [r for f in files for r in open(f'{here}/{f}').read().split()]
    out = subprocess.run([sys.executable, f'{here}/aar_closure.py', repo] + roots, capture_output=True, text=True, check=True).stdout
    return [l.split(':') for l in out.split() if not l.endswith(':pom')]
main = {(g, a) for g, a, v, t in closure(f'roots-{app}.txt')}
lines = []
for g, a, v, t in closure(f'roots-{app}.txt', f'roots-test-{app}.txt'):
    typ = '<type>aar</type>' if t == 'aar' else ''
    scope = '' if (g, a) in main else '<scope>test</scope>'
    lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{scope}'
                 '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
pom = f'{here}/../{app}-deps/pom.xml'
text = open(pom).read()
text = re.sub(r'(<!-- LOCK -->\n).*?(\s*<!-- /LOCK -->)', lambda m: m.group(1) + '\n'.join(lines) + m.group(2), text, flags=re.S)
open(pom, 'w').write(text)
print(f'{pom}: {len(lines)} artifacts')
