// Stand-in for the Mobile Ads SDK's ad request under the obfuscated name the code calls (an ad
// service, not rebuilt): new d.a().a() builds an empty request.
package i.c.b.c.a;

public class d {
    public static class a {
        public d a() {
            return new d();
        }
    }
}
