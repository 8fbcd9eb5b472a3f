select no_such_column
from {{ source('staging', 'person') }}
